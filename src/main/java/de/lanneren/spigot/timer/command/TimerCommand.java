/*
 * Handles every /timer subcommand. The sender must hold the base "timer" permission; the first
 * argument, lower-cased, then selects a subcommand by one of its aliases, and each subcommand
 * checks its own permission node. Replies come from the plugin's message config. Timers are looked
 * up, added and removed through the shared TimerManager. The list and info views build BungeeCord
 * text components whose click events suggest or run further /timer commands. Any path that lacks
 * arguments or matches no subcommand breaks out of the switch and ends at the usage message.
 */
package de.lanneren.spigot.timer.command;

import de.lanneren.spigot.core.util.TimeUtil;
import de.lanneren.spigot.timer.Timer;
import de.lanneren.spigot.timer.message.Message;
import de.lanneren.spigot.timer.timer.TimerInfo;
import de.lanneren.spigot.timer.timer.TimerManager;
import de.lanneren.spigot.timer.timer.action.TimerAction;
import de.lanneren.spigot.timer.timer.action.TimerActionType;
import de.lanneren.spigot.timer.timer.sort.TimerSortType;
import de.lanneren.spigot.timer.timer.stop.TimerStopType;

import java.text.MessageFormat;
import java.util.Arrays;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class TimerCommand implements CommandExecutor {

    private final Timer plugin;
    private final TimerManager manager;

    public TimerCommand(Timer plugin) {
        this.plugin = plugin;
        // Timer keeps its TimerManager in a final field, so caching the reference once here stays
        // in step with the plugin for this executor's whole life.
        this.manager = plugin.getTimerManager();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Checked before any argument is read, so a sender without "timer" never reaches even the
        // usage message.
        if (!sender.hasPermission("timer")) {
            sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
            return true;
        }

        if (args.length > 0) {
            switch (args[0].toLowerCase()) {
                case "create":
                case "add": {
                    if (!sender.hasPermission("timer.add")) {
                        sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
                        return true;
                    }

                    // Needs five entries: add, name, time, stop type and action type, at indexes 0
                    // to 4. With fewer, the code breaks to the usage message; extra arguments are
                    // ignored.
                    if (args.length > 4) {
                        String name = args[1];

                        // A non-null search result means the name is already used, which keeps
                        // timer names unique for later lookups.
                        if (this.manager.search(name) != null) {
                            sender.sendMessage(this.plugin.getMessage(Message.COMMAND_TIMER_NAME_ALREADY_TAKEN, name));
                            return true;
                        }

                        final long ticks = TimeUtil.convertToTicks(args[2]);
                        // convertToTicks signals unparsable input with -1, which is reported here
                        // as not an integer.
                        if (ticks == -1) {
                            sender.sendMessage(this.plugin.getMessage(Message.NOT_A_INTEGER, args[2]));
                            return true;
                        }

                        final TimerStopType stopType = TimerStopType.search(args[3]);
                        if (stopType == null) {
                            sender.sendMessage(this.plugin.getMessage(Message.NOT_A_SERVERSTOP_TYPE, args[3]));
                            return true;
                        }

                        final TimerActionType actionType = TimerActionType.search(args[4]);
                        if (actionType == null) {
                            sender.sendMessage(this.plugin.getMessage(Message.NOT_A_ACTION_TYPE, args[4]));
                            return true;
                        }

                        // The parsed tick count is passed for both tick arguments of the new
                        // timer.
                        final TimerInfo timer = new TimerInfo(manager, name, false, ticks, ticks);
                        // Action and stop objects are created only after add succeeds, and each
                        // receives the timer it belongs to; when add fails, the timer never gets
                        // them.
                        if (this.manager.add(timer)) {
                            timer.setAction(actionType.newInstance(this.plugin, timer));
                            timer.setStop(stopType.newInstance(this.plugin, timer));

                            sender.sendMessage(this.plugin.getMessage(Message.COMMAND_TIMER_ADDED, timer.getName()));

                            // onCreate runs after the confirmation message, so the sender sees the
                            // "added" reply before any output from the action.
                            timer.getAction().onCreate(sender);
                        } else {
                            sender.sendMessage(this.plugin.getMessage(Message.COMMAND_TIMER_ERROR_BY_ADDING, timer.getName()));
                            return true;
                        }
                        return true;
                    }
                    break;
                }
                case "set": {
                    // Needs at least "set", a timer name and a property. No permission is checked
                    // at this level; each property checks its own node. An unknown property, or a
                    // missing value for name, ticks or stop, breaks to usage.
                    if (args.length > 2) {
                        TimerInfo timer = this.manager.search(args[1]);
                        if (timer == null) {
                            sender.sendMessage(this.plugin.getMessage(Message.COMMAND_TIMER_NOT_FOUND, args[1]));
                            return true;
                        }

                        switch (args[2].toLowerCase()) {
                            case "rename":
                            case "name": {
                                // The length check comes before the permission check, so an
                                // incomplete rename shows the usage text even to a sender who
                                // lacks timer.set.name.
                                if (args.length > 3) {
                                    if (!sender.hasPermission("timer.set.name")) {
                                        sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
                                        return true;
                                    }

                                    String name = args[3];

                                    if (this.manager.search(name) != null) {
                                        sender.sendMessage(this.plugin.getMessage(Message.COMMAND_TIMER_NAME_ALREADY_TAKEN, name));
                                        return true;
                                    }

                                    // The reply is sent before setName, so timer.getName() still
                                    // yields the old name for the first placeholder and the new
                                    // name fills the second.
                                    sender.sendMessage(this.plugin.getMessage(Message.COMMNAD_TIMER_SET_NAME, timer.getName(), name));
                                    timer.setName(name);
                                    return true;
                                }
                                break;
                            }
                            case "enable":
                            case "enabled": {
                                if (!sender.hasPermission("timer.set.enable")) {
                                    sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
                                    return true;
                                }
                                
                                // Enabling a timer that is already enabled changes nothing and
                                // only reports that state; the disable branch below mirrors this.
                                if (timer.isEnabled()) {
                                    sender.sendMessage(this.plugin.getMessage(Message.COMMNAD_TIMER_SET_ALREADY_ENABLED, timer.getName()));
                                    return true;
                                }

                                timer.setEnabled(true);

                                sender.sendMessage(this.plugin.getMessage(Message.COMMNAD_TIMER_SET_ENABLE, timer.getName()));
                                return true;
                            }
                            case "disable":
                            case "disabled": {
                                if (!sender.hasPermission("timer.set.disable")) {
                                    sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
                                    return true;
                                }
                                
                                if (!timer.isEnabled()) {
                                    sender.sendMessage(this.plugin.getMessage(Message.COMMNAD_TIMER_SET_ALREADY_DISABLE, timer.getName()));
                                    return true;
                                }

                                timer.setEnabled(false);

                                sender.sendMessage(this.plugin.getMessage(Message.COMMNAD_TIMER_SET_DISABLE, timer.getName()));
                                return true;
                            }
                            case "tick":
                            case "ticks": {
                                if (args.length > 3) {
                                    if (!sender.hasPermission("timer.set.ticks")) {
                                        sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
                                        return true;
                                    }

                                    // The same -1 convention as in add marks an unparsable time.
                                    final long ticks = TimeUtil.convertToTicks(args[3]);
                                    if (ticks == -1) {
                                        sender.sendMessage(this.plugin.getMessage(Message.NOT_A_INTEGER, args[3]));
                                        return true;
                                    }

                                    timer.setTicks(ticks);

                                    // The reply shows the converted tick count, not the raw text
                                    // the sender typed.
                                    sender.sendMessage(this.plugin.getMessage(Message.COMMNAD_TIMER_SET_TICKS, timer.getName(), ticks));
                                    return true;
                                }
                                break;
                            }
                            case "stop":
                            case "onstop":
                            case "stopaction":
                            case "serverstop": {
                                if (args.length > 3) {
                                    if (!sender.hasPermission("timer.set.stop")) {
                                        sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
                                        return true;
                                    }

                                    final TimerStopType stopType = TimerStopType.search(args[3]);
                                    if (stopType == null) {
                                        sender.sendMessage(this.plugin.getMessage(Message.NOT_A_SERVERSTOP_TYPE, args[3]));
                                        return true;
                                    }

                                    // The requested type is compared with the current stop's type,
                                    // so the stop object is only replaced, through a fresh
                                    // newInstance, when the type really changes.
                                    if (stopType == timer.getStop().getType()) {
                                        sender.sendMessage(this.plugin.getMessage(Message.COMMNAD_TIMER_SET_STOPTYPE_ALREADY, timer.getName(), stopType.name()));
                                        return true;
                                    }
                                    
                                    timer.setStop(stopType.newInstance(plugin, timer));

                                    sender.sendMessage(this.plugin.getMessage(Message.COMMNAD_TIMER_SET_STOPTYPE, timer.getName(), stopType.name()));
                                    return true;
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
                case "command":
                case "cmd":
                case "run": {
                    // Checked before the length test, so without timer.command even a bare "/timer
                    // cmd" gets the no-permission reply.
                    if (!sender.hasPermission("timer.command")) {
                        sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
                        return true;
                    }

                    if (args.length > 1) {
                        final TimerInfo timer = this.manager.search(args[1]);
                        if (timer != null) {
                            final TimerAction action = timer.getAction();
                            // Everything after the timer name goes to the timer's action: "/timer
                            // cmd t delete" hands it ["delete"], and "/timer cmd t" hands it an
                            // empty array. A false return makes the action show its own help.
                            if (!action.onCommand(sender, Arrays.copyOfRange(args, 2, args.length))) {
                                action.onHelp(sender);
                            }
                        } else {
                            sender.sendMessage(this.plugin.getMessage(Message.COMMAND_TIMER_NOT_FOUND, args[1]));
                            return true;
                        }
                        return true;
                    }
                    break;
                }
                case "delete":
                case "del":
                case "rem":
                case "remove": {
                    if (!sender.hasPermission("timer.remove")) {
                        sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
                        return true;
                    }

                    if (args.length > 1) {
                        // All arguments after the subcommand are joined with spaces, so "/timer
                        // remove my timer" searches for "my timer"; the not-found reply below
                        // quotes only args[1].
                        final TimerInfo timer = this.manager.search(String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
                        if (timer != null) {
                            // manager.remove reports success as a boolean, and each outcome gets
                            // its own reply.
                            if (this.manager.remove(timer)) {
                                sender.sendMessage(this.plugin.getMessage(Message.COMMAND_TIMER_REMOVED, timer.getName()));
                            } else {
                                sender.sendMessage(this.plugin.getMessage(Message.COMMAND_TIMER_ERROR_BY_REMOVING, timer.getName()));
                            }
                        } else {
                            sender.sendMessage(this.plugin.getMessage(Message.COMMAND_TIMER_NOT_FOUND, args[1]));
                            return true;
                        }
                        return true;
                    }
                    break;
                }
                case "info": {
                    if (!sender.hasPermission("timer.info")) {
                        sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
                        return true;
                    }

                    if (args.length > 1) {
                        // Uses the same space-joined lookup as remove.
                        final TimerInfo timer = this.manager.search(String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
                        if (timer != null) {
                            sender.sendMessage(this.plugin.getMessage(Message.COMMAND_TIMER_INFO_START));

                            // The entry line fills its placeholders in this order: name, enabled
                            // flag, ticks, current tick, stop type name and action type name.
                            final TextComponent textComponent = new TextComponent(
                                    this.plugin.getMessage(Message.COMMAND_TIMER_INFO_ENTRY, timer.getName(), timer.isEnabled(), timer.getTicks(), timer.getCurrentTick(),
                                            timer.getStop().getType().name(), timer.getAction().getType().name()));

                            // Components
                            final TextComponent deleteComponent = new TextComponent(this.plugin.getMessage(Message.COMMAND_TIMER_INFO_ENTRY_DELETE));
                            // SUGGEST_COMMAND only places the text in the chat box for the player
                            // to confirm. Delete here goes through the timer's action ("/timer cmd
                            // <name> delete"), not through the remove subcommand.
                            deleteComponent.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, MessageFormat.format("/timer cmd {0} delete", timer.getName())));

                            final TextComponent toggleComponent = new TextComponent(
                                    this.plugin.getMessage(timer.isEnabled() ? Message.COMMAND_TIMER_INFO_ENTRY_DISABLE : Message.COMMAND_TIMER_INFO_ENTRY_ENABLE));
                            // The button shows and runs the opposite of the current state, so
                            // clicking it on an enabled timer runs "/timer set <name> disable" at
                            // once.
                            toggleComponent.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,
                                    MessageFormat.format("/timer set {0} {1}", timer.getName(), timer.isEnabled() ? "disable" : "enable")));

                            final TextComponent tickComponent = new TextComponent(this.plugin.getMessage(Message.COMMAND_TIMER_INFO_ENTRY_TICK));
                            // The suggested text ends with a space, leaving the cursor ready for
                            // the player to type the tick value; the stop button below works the
                            // same way.
                            tickComponent.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, MessageFormat.format("/timer set {0} tick ", timer.getName())));

                            final TextComponent stopComponent = new TextComponent(this.plugin.getMessage(Message.COMMAND_TIMER_INFO_ENTRY_STOP));
                            stopComponent.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, MessageFormat.format("/timer set {0} stop ", timer.getName())));

                            final TextComponent infoComponent = new TextComponent(this.plugin.getMessage(Message.COMMAND_TIMER_INFO_ENTRY_INFO));
                            infoComponent.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, MessageFormat.format("/timer cmd {0} info", timer.getName())));

                            // Assemble message
                            textComponent.addExtra(deleteComponent);
                            // A plain string from the SPACE message separates each pair of
                            // buttons.
                            textComponent.addExtra(this.plugin.getMessage(Message.COMMAND_TIMER_INFO_ENTRY_SPACE));
                            textComponent.addExtra(toggleComponent);
                            textComponent.addExtra(this.plugin.getMessage(Message.COMMAND_TIMER_INFO_ENTRY_SPACE));
                            textComponent.addExtra(tickComponent);
                            textComponent.addExtra(this.plugin.getMessage(Message.COMMAND_TIMER_INFO_ENTRY_SPACE));
                            textComponent.addExtra(stopComponent);
                            textComponent.addExtra(this.plugin.getMessage(Message.COMMAND_TIMER_INFO_ENTRY_SPACE));
                            textComponent.addExtra(infoComponent);

                            // Components must go through spigot().sendMessage to keep their click
                            // events; the start and end lines are plain text and use the ordinary
                            // sendMessage.
                            sender.spigot().sendMessage(textComponent);
                            sender.sendMessage(this.plugin.getMessage(Message.COMMAND_TIMER_INFO_END));
                        } else {
                            sender.sendMessage(this.plugin.getMessage(Message.COMMAND_TIMER_NOT_FOUND, args[1]));
                            return true;
                        }
                        return true;
                    }
                    break;
                }
                case "type":
                case "types": {
                    if (!sender.hasPermission("timer.types")) {
                        sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
                        return true;
                    }

                    // Needs a category argument. Each of the three categories below lists every
                    // constant of its enum with name, ordinal and aliases, and an unknown category
                    // breaks to usage.
                    if (args.length > 1) {
                        switch (args[1].toLowerCase()) {
                            case "a":
                            case "action":
                            case "actions":
                            case "actiontype":
                            case "actiontypes": {
                                sender.sendMessage(this.plugin.getMessage(Message.COMMAND_TYPE_ACTION_START));

                                for (final TimerActionType actionType : TimerActionType.values()) {
                                    // The entry shows the constant's name and its ordinal.
                                    final TextComponent textComponent = new TextComponent(this.plugin.getMessage(Message.COMMAND_TYPE_ACTION_ENTRY, actionType.name(), actionType.ordinal()));
                                    // Each alias is appended as its own component after the entry
                                    // text, on the same chat line.
                                    for (final String alias : actionType.getAliases()) {
                                        final TextComponent aliasComponent = new TextComponent(this.plugin.getMessage(Message.COMMAND_TYPE_ACTION_ALIAS, alias));
                                        textComponent.addExtra(aliasComponent);
                                    }

                                    sender.spigot().sendMessage(textComponent);
                                }

                                sender.sendMessage(this.plugin.getMessage(Message.COMMAND_TYPE_ACTION_END));
                                return true;
                            }
                            case "s":
                            case "sort":
                            case "sorts":
                            case "sorttype":
                            case "sorttypes": {
                                sender.sendMessage(this.plugin.getMessage(Message.COMMAND_TYPE_SORT_START));

                                for (final TimerSortType sortType : TimerSortType.values()) {
                                    final TextComponent textComponent = new TextComponent(this.plugin.getMessage(Message.COMMAND_TYPE_SORT_ENTRY, sortType.name(), sortType.ordinal()));
                                    for (final String alias : sortType.getAliases()) {
                                        final TextComponent aliasComponent = new TextComponent(this.plugin.getMessage(Message.COMMAND_TYPE_SORT_ALIAS, alias));
                                        textComponent.addExtra(aliasComponent);
                                    }

                                    sender.spigot().sendMessage(textComponent);
                                }

                                sender.sendMessage(this.plugin.getMessage(Message.COMMAND_TYPE_SORT_END));
                                return true;
                            }
                            case "servers":
                            case "sstop":
                            case "stop":
                            case "stoptype":
                            case "stoptypes": {
                                sender.sendMessage(this.plugin.getMessage(Message.COMMAND_TYPE_SERVERSTOP_START));

                                for (final TimerStopType stopType : TimerStopType.values()) {
                                    final TextComponent textComponent = new TextComponent(this.plugin.getMessage(Message.COMMAND_TYPE_SERVERSTOP_ENTRY, stopType.name(), stopType.ordinal()));
                                    for (final String alias : stopType.getAliases()) {
                                        final TextComponent aliasComponent = new TextComponent(this.plugin.getMessage(Message.COMMAND_TYPE_SERVERSTOP_ALIAS, alias));
                                        textComponent.addExtra(aliasComponent);
                                    }

                                    sender.spigot().sendMessage(textComponent);
                                }

                                sender.sendMessage(this.plugin.getMessage(Message.COMMAND_TYPE_SERVERSTOP_END));
                                return true;
                            }
                        }
                    }

                    break;

                }
                case "list": {
                    if (!sender.hasPermission("timer.list")) {
                        sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
                        return true;
                    }

                    // Checked before the header, so an empty timer set produces a single
                    // NO_TIMER_EXIST reply with no empty frame around it.
                    if (this.manager.getTimers().isEmpty()) {
                        sender.sendMessage(this.plugin.getMessage(Message.NO_TIMER_EXIST));
                        return true;
                    }

                    sender.sendMessage(this.plugin.getMessage(Message.COMMAND_LIST_START));

                    for (final TimerInfo timer : this.manager.getTimers()) {
                        final TextComponent textComponent = new TextComponent(this.plugin.getMessage(Message.COMMAND_LIST_ENTRY, timer.getName()));

                        // Components
                        final TextComponent removeComponent = new TextComponent(this.plugin.getMessage(Message.COMMAND_LIST_ENTRY_REMOVE));
                        // Remove is only suggested, so the player must confirm it; the toggle and
                        // info buttons below run their commands directly.
                        removeComponent.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/timer remove " + timer.getName()));

                        final TextComponent toggleComponent = new TextComponent(this.plugin.getMessage(timer.isEnabled() ? Message.COMMAND_LIST_ENTRY_DISABLE : Message.COMMAND_LIST_ENTRY_ENABLE));
                        // Like the info view, the toggle runs the opposite of the timer's current
                        // state.
                        toggleComponent.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/timer set " + timer.getName() + " " + (timer.isEnabled() ? "disable" : "enable")));

                        final TextComponent infoComponent = new TextComponent(this.plugin.getMessage(Message.COMMAND_LIST_ENTRY_INFO));
                        // Runs the info subcommand, which joins its arguments with spaces and so
                        // matches a name that contains spaces.
                        infoComponent.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/timer info " + timer.getName()));

                        // Assemble message
                        textComponent.addExtra(removeComponent);
                        textComponent.addExtra(new TextComponent(this.plugin.getMessage(Message.COMMAND_LIST_ENTRY_SPACE)));
                        textComponent.addExtra(toggleComponent);
                        textComponent.addExtra(new TextComponent(this.plugin.getMessage(Message.COMMAND_LIST_ENTRY_SPACE)));
                        textComponent.addExtra(infoComponent);

                        sender.spigot().sendMessage(textComponent);
                    }

                    sender.sendMessage(this.plugin.getMessage(Message.COMMAND_LIST_END));
                    return true;
                }
                case "rl":
                case "reload": {
                    if (!sender.hasPermission("timer.reload")) {
                        sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
                        return true;
                    }

                    // Timer.reload saves the timers before rereading both configs, so runtime
                    // changes survive.
                    this.plugin.reload();

                    sender.sendMessage(this.plugin.getMessage(Message.COMMAND_RELOAD));
                    return true;
                }
                case "store":
                case "save": {
                    if (!sender.hasPermission("timer.save")) {
                        sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
                        return true;
                    }

                    // Writes the timers only; messages are not saved here.
                    this.manager.saveConfig();

                    sender.sendMessage(this.plugin.getMessage(Message.COMMAND_SAVE));
                    return true;
                }
                case "load": {
                    if (!sender.hasPermission("timer.load")) {
                        sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
                        return true;
                    }

                    // Unlike reload, timers are stopped and reread without being saved first, so
                    // changes not yet saved are replaced by the file contents. Timers are also
                    // loaded before messages here, the reverse of reload's order.
                    this.manager.stop();

                    this.manager.loadConfig();
                    this.plugin.getMessageConfig().loadConfig();

                    this.manager.start();

                    sender.sendMessage(this.plugin.getMessage(Message.COMMAND_LOAD));
                    return true;
                }
            }
        }

        // Reached with no arguments, with an unknown subcommand, or when a subcommand breaks out
        // for lack of arguments.
        sender.sendMessage(this.plugin.getMessage(Message.COMMAND_USAGE));
        return true;
    }
}
