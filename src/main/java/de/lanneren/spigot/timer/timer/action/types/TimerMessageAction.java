/*
 * A timer action that, each time it fires, takes one entry from a sortable list and either
 * broadcasts it as chat to online players, filtered by the entry's optional permission, or runs it
 * as a console command. The list lives in a TimerSort held by the messages field. load builds it
 * from configuration and store writes it back, with the sort strategy saved as an enum ordinal.
 * onCreate starts an empty random-sort list. onCommand edits entries by zero-based index, and
 * onInfo lists each entry with clickable remove, move and edit suggestions.
 */
package de.lanneren.spigot.timer.timer.action.types;

import de.lanneren.spigot.core.config.ConfigParser;
import de.lanneren.spigot.core.util.MathUtil;
import de.lanneren.spigot.core.util.RegexUtil;
import de.lanneren.spigot.timer.Timer;
import de.lanneren.spigot.timer.message.Message;
import de.lanneren.spigot.timer.timer.TimerInfo;
import de.lanneren.spigot.timer.timer.TimerMessage;
import de.lanneren.spigot.timer.timer.action.TimerAction;
import de.lanneren.spigot.timer.timer.action.TimerActionType;
import de.lanneren.spigot.timer.timer.sort.TimerSort;
import de.lanneren.spigot.timer.timer.sort.TimerSortType;
import de.lanneren.spigot.timer.timer.sort.types.TimerRandomSort;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class TimerMessageAction extends TimerAction {
	
	/**
	 * Null until load or onCreate runs; store, onInfo and every index-based subcommand dereference
	 * it without a check, so one of those must come first. The sort subcommand replaces the whole
	 * object.
	 */
	private TimerSort messages;
	
	public TimerMessageAction(Timer plugin, TimerInfo timer) {
		super(plugin, timer);
	}
	
	@Override
	public TimerActionType getType() {
		return TimerActionType.MESSAGE;
	}
	
	@Override
	public void onAction() {
		// Covers both a list that was never set up and one emptied by clear or remove; it reports
		// through onError and sends nothing.
		if(this.messages == null || this.messages.isEmpty()) {
			onError("No message was defiened! §cDisabling §etimer");
			return;
		}
		
		// Which entry comes back is decided by the concrete TimerSort subclass, so the same list
		// can yield entries in order or at random.
		TimerMessage message = this.messages.getMessage();
		if(message.command) {
			// Command entries are handed to runTask and dispatched as the console sender, while
			// chat entries below are sent directly in this call.
			runTask(() -> {
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), message.getContent());
			});
		} else {
			for(Player player : Bukkit.getOnlinePlayers()) {
				// A null permission sends to every online player; otherwise only players holding
				// that permission receive it.
				if(message.permission == null || player.hasPermission(message.permission)) {
					player.sendMessage(message.getContent());
				}
			}
		}
	}

	@Override
	public void load(ConfigurationSection configuration) {
		// The stored ordinal indexes TimerSortType.values(), defaulting to the first constant. An
		// ordinal outside the enum's range throws ArrayIndexOutOfBoundsException, and reordering
		// the enum changes which sort existing configs load as.
		TimerSortType sortType = TimerSortType.values()[configuration.getInt("sortType", 0)];
		List<TimerMessage> messages = new ArrayList<>();
		// Each section under "content" becomes one entry, with permission defaulting to null and
		// command defaulting to false when absent.
		for(ConfigurationSection section : ConfigParser.serializeSectionList(configuration, "content")) {
			messages.add(new TimerMessage(
				section.getString("permission", null), 
				section.getBoolean("command", false), 
				section.getString("content")
			));
		}
		// The sort type builds the TimerSort around the loaded list; this action is passed in as
		// the owner.
		this.messages = sortType.newInstance(this, messages);
	}

	@Override
	public void store(ConfigurationSection configuration) {
		// Written as an ordinal so load can index values() with it.
		configuration.set("sortType", this.messages.getSortType().ordinal());
		List<ConfigurationSection> messages = new ArrayList<>();
		for(TimerMessage message : this.messages) {
			// Each entry is written into its own fresh section, and the list of sections is stored
			// under "content", the same key load reads back through
			// ConfigParser.serializeSectionList.
			ConfigurationSection section = new YamlConfiguration();
			section.set("permission", message.permission);
			section.set("command", message.command);
			// Saves getUncoloredContent rather than getContent; that form is what load later
			// passes to the TimerMessage constructor.
			section.set("content", message.getUncoloredContent());
			messages.add(section);
		}
		configuration.set("content", messages);
	}
	
	@Override
	public void onCreate(CommandSender sender) {
		// Any existing entries are discarded, so onAction reports an error until at least one
		// entry is added.
		this.messages = new TimerRandomSort(this, new ArrayList<>());
		
		sender.sendMessage(this.plugin.getMessage(Message.COMMNAD_TIMER_SET_DISABLE, this.timer.getName()));
		sender.sendMessage(this.plugin.getMessage(Message.ACTION_MESSAGE_USAGE, this.timer.getName()));
	}

	@Override
	public void onHelp(CommandSender sender) {
		sender.sendMessage(this.plugin.getMessage(Message.ACTION_MESSAGE_USAGE, this.timer.getName()));
	}

	@Override
	public void onInfo(CommandSender sender) {
		sender.sendMessage(this.plugin.getMessage(Message.ACTION_MESSAGE_LIST_ENTRY_START, this.messages.getSortType().name()));
		// Counts in iteration order from zero, the same numbering that the remove, move, edit,
		// permission and command subcommands accept.
		int index = 0;
		for(TimerMessage message : this.messages) {
			TextComponent textComponent = new TextComponent(this.plugin.getMessage(Message.ACTION_MESSAGE_LIST_ENTRY, index, message.getContent(), message.command, message.permission));
			
			TextComponent removeComponent = new TextComponent(this.plugin.getMessage(Message.ACTION_MESSAGE_LIST_ENTRY_REMOVE));
			// SUGGEST_COMMAND only fills the player's chat box and does not run anything; for a
			// timer named daily at index 2, this suggests "/timer cmd daily remove 2".
			removeComponent.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, MessageFormat.format("/timer cmd {0} remove {1}", this.timer.getName(), index)));
			
			TextComponent moveComponent = new TextComponent(this.plugin.getMessage(Message.ACTION_MESSAGE_LIST_ENTRY_MOVE));
			// The trailing space leaves the cursor ready for the player to type the target index.
			moveComponent.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, MessageFormat.format("/timer cmd {0} move {1} ", this.timer.getName(), index)));
			
			TextComponent editComponent = new TextComponent(this.plugin.getMessage(Message.ACTION_MESSAGE_LIST_ENTRY_EDIT));
			// Pre-fills the current uncolored text so the player can change it rather than retype
			// it.
			editComponent.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, MessageFormat.format("/timer cmd {0} edit {1} {2}", this.timer.getName(), index, message.getUncoloredContent())));
			
			textComponent.addExtra(removeComponent);
			textComponent.addExtra(this.plugin.getMessage(Message.ACTION_MESSAGE_LIST_ENTRY_SPACE));
			textComponent.addExtra(moveComponent);
			textComponent.addExtra(this.plugin.getMessage(Message.ACTION_MESSAGE_LIST_ENTRY_SPACE));
			textComponent.addExtra(editComponent);
			
			sender.spigot().sendMessage(textComponent);
			index++;
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, String args[]) {
		// Returns true whenever a subcommand is recognised and answered, including permission and
		// validation refusals. No arguments, an unknown subcommand, or too few arguments fall
		// through to return false.
		if (args.length > 0) {
			switch (args[0].toLowerCase()) {
				case "createm":
				case "addm":
				case "createmessage":
				case "addmessage": {
					// Here the permission is checked before the argument count, so a sender
					// without permission is refused even with no text given.
					if(!sender.hasPermission("timer.action.message.addmessage")) {
						sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
						return true;
					}
					
					if(args.length > 1) {
						// Joins everything after the subcommand with spaces and turns & codes into
						// section-sign codes; for example, "add &aHello world" stores "§aHello
						// world" as a chat entry with no permission.
						String message = ChatColor.translateAlternateColorCodes('&', String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
						this.messages.add(new TimerMessage(null, false, message));
						
						sender.sendMessage(this.plugin.getMessage(Message.ACTION_MESSAGE_ADDED_MESSAGE, this.timer.getName(), message));
						return true;
					}
				}
				break;
				
				case "createc":
				case "addc":
				case "createcommand":
				case "addcommand": {
					if(!sender.hasPermission("timer.action.message.addcommand")) {
						sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
						return true;
					}
					
					if(args.length > 1) {
						String message = ChatColor.translateAlternateColorCodes('&', String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
						// Same text handling as chat entries, but the entry is flagged as a
						// command, so onAction dispatches it from the console.
						this.messages.add(new TimerMessage(null, true, message));
						
						sender.sendMessage(this.plugin.getMessage(Message.ACTION_MESSAGE_ADDED_COMMAND, this.timer.getName(), message));
						return true;
					}
				}
				break;
				
				case "perm":
				case "perms":
				case "permission":
				case "permissions": {
					if(args.length > 2) {
						if(!sender.hasPermission("timer.action.message.permission")) {
							sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
							return true;
						}
						
						// Index arguments pass two checks: RegexUtil.INTEGER for the format, then
						// MathUtil.isInRange against the list. The out-of-range reply reports the
						// valid span as 0 to size minus 1.
						if(!RegexUtil.INTEGER.matches(args[1])) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_A_INTEGER, args[1]));
							return true;
						}
						
						int line = Integer.valueOf(args[1]);
						if(!MathUtil.isInRange(this.messages, line)) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_IN_RANGE, line, 0, this.messages.size() - 1));
							return true;
						}
						
						// The permission is lowercased, and the word null in any case clears it.
						// The confirmation echoes the lowercased text even when the permission was
						// cleared.
						String permission = args[2].toLowerCase();
						this.messages.get(line).permission = permission.equalsIgnoreCase("null") ? null : permission;
						
						sender.sendMessage(this.plugin.getMessage(Message.ACTION_MESSAGE_PERMISSION, permission));
						return true;
					}
				}
				break;
				
				case "cmd":
				case "command": {
					if(args.length > 2) {
						if(!sender.hasPermission("timer.action.message.command")) {
							sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
							return true;
						}
						
						if(!RegexUtil.INTEGER.matches(args[1])) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_A_INTEGER, args[1]));
							return true;
						}
						
						int line = Integer.valueOf(args[1]);
						if(!MathUtil.isInRange(this.messages, line)) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_IN_RANGE, line, 0, this.messages.size() - 1));
							return true;
						}
						
						if(!RegexUtil.BOOLEAN.matches(args[2])) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_A_BOOLEAN, args[2]));
							return true;
						}
						
						TimerMessage message = this.messages.get(line);
						// Boolean.valueOf treats only "true", in any case, as true, so "1" is
						// mapped to "true" first. Any other text that passes RegexUtil.BOOLEAN,
						// such as "false", yields false.
						message.command = Boolean.valueOf(args[2].equalsIgnoreCase("1") ? "true" : args[2]);
						
						sender.sendMessage(this.plugin.getMessage(message.command ? Message.ACTION_MESSAGE_COMMAND_ENABLE : Message.ACTION_MESSAGE_COMMAND_DISABLE));
						return true;
					}
				}
				break;
				
				case "delete":
				case "remove": {
					if(args.length > 1) {
						if(!sender.hasPermission("timer.action.message.remove")) {
							sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
							return true;
						}
						
						if(!RegexUtil.INTEGER.matches(args[1])) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_A_INTEGER, args[1]));
							return true;
						}
						
						int line = Integer.valueOf(args[1]);
						if(!MathUtil.isInRange(this.messages, line)) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_IN_RANGE, line, 0, this.messages.size() - 1));
							return true;
						}
						
						// Removing shifts every later entry down by one, so indices shown by an
						// earlier info listing no longer match.
						this.messages.remove(line);
						sender.sendMessage(this.plugin.getMessage(Message.ACTION_MESSAGE_REMOVED, line));
						return true;
					}
				}
				break;
				
				case "edit": {
					if(args.length > 2) {
						if(!sender.hasPermission("timer.action.message.edit")) {
							sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
							return true;
						}
						
						if(!RegexUtil.INTEGER.matches(args[1])) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_A_INTEGER, args[1]));
							return true;
						}
						
						int line = Integer.valueOf(args[1]);
						if(!MathUtil.isInRange(this.messages, line)) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_IN_RANGE, line, 0, this.messages.size() - 1));
							return true;
						}
						
						// Joins the arguments from the third onward. Unlike the add subcommands, &
						// codes are not translated here; the text goes to setContent as typed.
						this.messages.get(line).setContent(String.join(" ", Arrays.copyOfRange(args, 2, args.length)));
						
						sender.sendMessage(this.plugin.getMessage(Message.ACTION_MESSAGE_EDIT, line));
						return true;
					}
				}
				break;
				
				case "move": {
					if(args.length > 2) {
						if(!sender.hasPermission("timer.action.message.move")) {
							sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
							return true;
						}
						
						if(!RegexUtil.INTEGER.matches(args[1])) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_A_INTEGER, args[1]));
							return true;
						}
						
						int line = Integer.valueOf(args[1]);
						if(!MathUtil.isInRange(this.messages, line)) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_IN_RANGE, line, 0, this.messages.size() - 1));
							return true;
						}
						
						// Both source and target indices are checked against the current size
						// before the move is made.
						if(!RegexUtil.INTEGER.matches(args[2])) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_A_INTEGER, args[2]));
							return true;
						}
						
						int newLine = Integer.valueOf(args[2]);
						if(!MathUtil.isInRange(this.messages, newLine)) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_IN_RANGE, newLine, 0, this.messages.size() - 1));
							return true;
						}
						
						this.messages.move(line, newLine);
						
						sender.sendMessage(this.plugin.getMessage(Message.ACTION_MESSAGE_MOVE, line, newLine));
						return true;
					}
				}
				break;
				
				case "sort":
				case "sorts": {
					if(args.length > 1) {
						if(!sender.hasPermission("timer.action.message.sort")) {
							sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
							return true;
						}
						
						// search returns null for names it does not recognise, which is answered
						// here rather than reaching newInstance.
						TimerSortType sortType = TimerSortType.search(args[1]);
						if(sortType == null) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_A_SORT_TYPE, args[1]));
							return true;
						}
						
						// Copies the current entries into a new list in iteration order and wraps
						// them in the chosen sort. The TimerMessage objects themselves are shared,
						// not duplicated.
						this.messages = sortType.newInstance(this, new ArrayList<>(this.messages));
						
						sender.sendMessage(this.plugin.getMessage(Message.ACTION_MESSAGE_SORT, sortType.name()));
						return true;
					}
				}
				break;
				
				case "clear": {
					if(!sender.hasPermission("timer.action.message.clear")) {
						sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
						return true;
					}
					
					// Empties the existing sort object but keeps its type; until entries are added
					// again, onAction reports an error.
					this.messages.clear();
					
					sender.sendMessage(this.plugin.getMessage(Message.ACTION_MESSAGE_CLEAR, this.timer.getName()));
					return true;
				}
				
				case "info": {
					if(!sender.hasPermission("timer.action.message.info")) {
						sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
						return true;
					}
					
					sender.sendMessage(this.plugin.getMessage(Message.ACTION_MESSAGE_LIST_START, this.timer.getName()));
					
					// The listing from onInfo is framed by a header naming the timer and a closing
					// line.
					onInfo(sender);
					
					sender.sendMessage(this.plugin.getMessage(Message.ACTION_MESSAGE_LIST_END));
					return true;
				}
			}
		}
		
		// A false result leaves handling of unmatched or incomplete input to the caller.
		return false;
	}
}
