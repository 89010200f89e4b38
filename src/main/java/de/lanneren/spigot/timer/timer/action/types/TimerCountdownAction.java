/*
 * Holds a countdown action that fires chat messages or console commands when the timer reaches set
 * ticks. The messages are kept in three maps that must change together: tick to ordered message
 * list, id to message, and message back to id. onTick reads the tick map to deliver what is due.
 * The command handler and addMessage/removeMessage change the maps, store/load move them through
 * configuration sections, and onInfo lists them as clickable chat lines. The timer is reset when
 * the action is built, enabled or fired.
 */
package de.lanneren.spigot.timer.timer.action.types;

import de.lanneren.spigot.core.util.RegexUtil;
import de.lanneren.spigot.core.util.TimeUtil;
import de.lanneren.spigot.timer.Timer;
import de.lanneren.spigot.timer.message.Message;
import de.lanneren.spigot.timer.timer.TimerInfo;
import de.lanneren.spigot.timer.timer.TimerMessage;
import de.lanneren.spigot.timer.timer.action.TimerAction;
import de.lanneren.spigot.timer.timer.action.TimerActionType;
import de.lanneren.spigot.timer.timer.stop.TimerStopType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.Collectors;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ClickEvent.Action;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class TimerCountdownAction extends TimerAction {

	/**
	 * messageById and idByMessage mirror each other, so any id added or removed in one must be
	 * added or removed in the other.
	 */
	private final Map<Integer, TimerMessage> messageById;
	private final Map<TimerMessage, Integer> idByMessage;
	
	/**
	 * Keyed by tick narrowed to int; each list keeps insertion order, which is also the order in
	 * which onTick delivers that tick's entries.
	 */
	private final Map<Integer, List<TimerMessage>> messages;
	
	public TimerCountdownAction(Timer plugin, TimerInfo timer) {
		super(plugin, timer);
		
		this.messageById = new HashMap<>();
		this.idByMessage = new HashMap<>();
		
		this.messages = new HashMap<>();
		
		this.timer.reset();
	}
	
	@Override
	public TimerActionType getType() {
		return TimerActionType.COUNTDOWN;
	}
	
	@Override
	public void onEnable() {
		this.timer.reset();
	}
	
	/**
	 * A lookup miss means nothing is due this tick, so most ticks return at once.
	 */
	@Override
	public void onTick(long tick) {
		List<TimerMessage> messages = this.messages.get((int) tick);
		if(messages == null) {
			return;
		}
		
		for(TimerMessage message : messages) {
			// Commands go to the console sender through runTask, and no permission check applies
			// to them; chat messages go only to online players who hold the message's permission,
			// or to everyone if it is null.
			if(message.command) {
				this.runTask(() -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), message.getContent()));
				continue;
			}
			
			for(Player player : Bukkit.getOnlinePlayers()) {
				if(message.permission != null && !player.hasPermission(message.permission)) {
					continue;
				}
				
				player.sendMessage(message.getContent());
			}
		}
	}
	
	@Override
	public void onAction() {
		// Firing the action disables the timer and resets it, so the countdown does not run again
		// until it is re-enabled.
		this.timer.setEnabled(false);
		this.timer.reset();
	}
	
	@Override
	public void load(ConfigurationSection configuration) {
		// Each child value is cast straight to a section, matching the layout store writes. The
		// child's key is not read: entries get the lowest free ids in map iteration order.
		for(Entry<String, Object> entry : configuration.getValues(false).entrySet()) {
			ConfigurationSection section = (ConfigurationSection) entry.getValue();
			
			this.addMessage(new TimerMessage(
					section.getString("permission"),
					section.getBoolean("command"),
					section.getString("content")),
					section.getInt("tick"));
		}
	}

	@Override
	public void store(ConfigurationSection configuration) {
		for(Entry<Integer, List<TimerMessage>> entry : this.messages.entrySet()) {
			List<TimerMessage> messages = entry.getValue();
			int tick = entry.getKey();
			
			for(TimerMessage message : messages) {
				// Each message gets its own section under its id as a string key. Uncolored
				// content is saved so the text can be colored again when read back.
				ConfigurationSection section = new YamlConfiguration();
				section.set("content", message.getUncoloredContent());
				section.set("permission", message.permission);
				section.set("command", message.command);
				section.set("tick", tick);
				
				configuration.set(this.idByMessage.get(message) + "", section);
			}
		}
	}
	
	/**
	 * Returns false without change if the message is already a key in idByMessage; otherwise it
	 * files the message under the tick and gives it an id, returning true.
	 */
	public boolean addMessage(TimerMessage message, long tick) {
		if(this.idByMessage.containsKey(message)) {
			return false;
		}
		
		List<TimerMessage> messages = this.messages.get((int) tick);
		if(messages == null) {
			messages = new ArrayList<>();
			this.messages.put((int) tick, messages);
		}
		messages.add(message);

		// assign the lowest free id
		for(int i = 0; i < this.messageById.size() + 1; i++) {
			if(!this.messageById.containsKey(i)) {
				this.messageById.put(i, message);
				this.idByMessage.put(message, i);
				break;
			}
		}
		return true;
	}
	
	public boolean removeMessage(TimerMessage message) {
		// -1 marks an unknown message, because valid ids start at 0.
		int id = this.idByMessage.getOrDefault(message, -1);
		if(id == -1) {
			return false;
		}
		
		this.messageById.remove(id);
		this.idByMessage.remove(message);
		
		// A message sits in one tick list, so the search stops at the first hit, and a list left
		// empty is dropped from the tick map.
		Iterator<Entry<Integer, List<TimerMessage>>> iterator = this.messages.entrySet().iterator();
		while(iterator.hasNext()) {
			Entry<Integer, List<TimerMessage>> entry = iterator.next();
			
			if(entry.getValue().contains(message)) {
				this.messages.get(entry.getKey()).remove(message);
				if(this.messages.get(entry.getKey()).isEmpty()) {
					this.messages.remove(entry.getKey());
				}
				return true;
			}
		}
		return true;
	}
	
	@Override
	public void onCreate(CommandSender sender) {
		// A new countdown gets the STOP stop type and starts disabled, so it does not count until
		// it is turned on.
		sender.sendMessage(this.plugin.getMessage(Message.ACTION_COUNTDOWN_USAGE, this.timer.getName()));
		this.timer.setStop(TimerStopType.STOP.newInstance(this.plugin, this.timer));
		this.timer.setEnabled(false);
	}
	
	@Override
	public void onHelp(CommandSender sender) {
		sender.sendMessage(this.plugin.getMessage(Message.ACTION_COUNTDOWN_USAGE, this.timer.getName()));
	}

	@Override
	public void onInfo(CommandSender sender) {
		// Entries are sorted by tick from highest to lowest, so a countdown lists the
		// earliest-firing entries last.
		for(Entry<Integer, List<TimerMessage>> entry : this.messages.entrySet().stream()
				.sorted((first, second) -> second.getKey().compareTo(first.getKey()))
				.collect(Collectors.toList())) {
			List<TimerMessage> messages = entry.getValue();
			for(TimerMessage message : messages) {
				Integer id = this.idByMessage.get(message);
				
				TextComponent textComponent = new TextComponent(this.plugin.getMessage(Message.ACTION_COUNTDOWN_LIST_ENTRY,
						id, entry.getKey(), message.getContent(), message.command, message.permission));
				
				TextComponent removeComponent = new TextComponent(
						this.plugin.getMessage(Message.ACTION_COUNTDOWN_LIST_ENTRY_REMOVE));
				// The three buttons only suggest a command in the chat box; the player must still
				// send it, and the suggestion carries the entry's id.
				removeComponent.setClickEvent(new ClickEvent(Action.SUGGEST_COMMAND, MessageFormat.format("/timer cmd {0} remove {1}", this.timer.getName(), id)));
				
				TextComponent tickComponent = new TextComponent(
						this.plugin.getMessage(Message.ACTION_COUNTDOWN_LIST_ENTRY_TICK));
				tickComponent.setClickEvent(new ClickEvent(Action.SUGGEST_COMMAND, MessageFormat.format("/timer cmd {0} tick {1} ", this.timer.getName(), id)));
				
				TextComponent editComponent = new TextComponent(
						this.plugin.getMessage(Message.ACTION_COUNTDOWN_LIST_ENTRY_EDIT));
				// The edit suggestion pre-fills the current uncolored text, so the player edits it
				// rather than retyping it.
				editComponent.setClickEvent(new ClickEvent(Action.SUGGEST_COMMAND, MessageFormat.format("/timer cmd {0} edit {1} {2}", this.timer.getName(), id, message.getUncoloredContent())));
	
				textComponent.addExtra(removeComponent);
				
				textComponent.addExtra(this.plugin.getMessage(Message.ACTION_COUNTDOWN_LIST_ENTRY_SPACE));
				textComponent.addExtra(tickComponent);
				
				textComponent.addExtra(this.plugin.getMessage(Message.ACTION_COUNTDOWN_LIST_ENTRY_SPACE));
				textComponent.addExtra(editComponent);
				sender.spigot().sendMessage(textComponent);
			}
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, String[] args) {
		// Returns false for no arguments, an unknown subcommand, or too few arguments; each such
		// case breaks out of the switch to the final return. Handled cases return true, even on
		// error.
		if(args.length > 0) {
			switch(args[0].toLowerCase()) {
				case "createm":
					case "addm":
					case "createmessage":
					case "addmessage":
					// Needs the tick and at least one word of content; every word after the tick
					// is joined with spaces into the text.
					if(args.length > 2) {
						if(!sender.hasPermission("timer.action.countdown.addmessage")) {
							sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
							return true;
						}
						
						// convertToTicks gives -1 for input it cannot read, and that case is
						// reported as not an integer.
						long ticks = TimeUtil.convertToTicks(args[1]);
						if(ticks == -1) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_A_INTEGER, args[1]));
							return true;
						}
						
						String content = String.join(" ", Arrays.copyOfRange(args, 2, args.length));
						// New entries start with no permission; addMessage also returns false for
						// a message already present.
						if(this.addMessage(new TimerMessage(null, false, content), ticks)) {
							sender.sendMessage(this.plugin.getMessage(Message.ACTION_COUNTDOWN_ADDED_MESSAGE));
						}else {
							sender.sendMessage(this.plugin.getMessage(Message.ACTION_COUNTDOWN_ERROR_BY_ADDING));
						}
						return true;
					}
					break;
				case "createc":
					case "addc":
					case "createcommand":
					case "addcommand":
					if(args.length > 2) {
						if(!sender.hasPermission("timer.action.countdown.addcommand")) {
							sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
							return true;
						}
						
						long ticks = TimeUtil.convertToTicks(args[1]);
						if(ticks == -1) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_A_INTEGER, args[1]));
							return true;
						}
						
						String content = String.join(" ", Arrays.copyOfRange(args, 2, args.length));
						// Same as adding a message, except the entry is flagged to be dispatched
						// as a console command.
						if(this.addMessage(new TimerMessage(null, true, content), ticks)) {
							sender.sendMessage(this.plugin.getMessage(Message.ACTION_COUNTDOWN_ADDED_COMMAND));
						}else {
							sender.sendMessage(this.plugin.getMessage(Message.ACTION_COUNTDOWN_ERROR_BY_ADDING));
						}
						return true;
					}
					break;
				case "perm":
					case "perms":
					case "permission":
					case "permissions":
					if(args.length > 2) {
						if(!sender.hasPermission("timer.action.countdown.permission")) {
							sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
							return true;
						}
						
						if(!RegexUtil.INTEGER.matches(args[1])) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_A_INTEGER, args[1]));
							return true;
						}
						
						TimerMessage message = this.messageById.get(Integer.valueOf(args[1]));
						if(message == null) {
							sender.sendMessage(this.plugin.getMessage(Message.ACTION_COUNTDOWN_NO_ID_FOUND, args[1]));
							return true;
						}
						
						// The permission is lowercased before storing; the word "null" in any case
						// clears it, so the entry goes to all players again.
						String permission = args[2].toLowerCase();
						message.permission = permission.equalsIgnoreCase("null") ? null : permission;
						sender.sendMessage(this.plugin.getMessage(Message.ACTION_COUNTDOWN_PERMISSION, permission));
						return true;
					}
					break;
				case "cmd":
					case "command":
					if(args.length > 2) {
						if(!sender.hasPermission("timer.action.countdown.command")) {
							sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
							return true;
						}
						
						if(!RegexUtil.INTEGER.matches(args[1])) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_A_INTEGER, args[1]));
							return true;
						}
						
						if(!RegexUtil.BOOLEAN.matches(args[2])) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_A_BOOLEAN, args[2]));
							return true;
						}
						
						TimerMessage message = this.messageById.get(Integer.valueOf(args[1]));
						if(message == null) {
							sender.sendMessage(this.plugin.getMessage(Message.ACTION_COUNTDOWN_NO_ID_FOUND, args[1]));
							return true;
						}
						
						// "1" is mapped to "true"; Boolean.valueOf then gives true only for "true"
						// in any case, so any other string that passes the BOOLEAN check sets
						// false.
						message.command = Boolean.valueOf(args[2].equalsIgnoreCase("1") ? "true" : args[2]);
						sender.sendMessage(this.plugin.getMessage(message.command ? Message.ACTION_COUNTDOWN_COMMAND_ENABLE : Message.ACTION_COUNTDOWN_COMMAND_DISABLE));
						return true;
					}
					break;
				case "edit":
					if(args.length > 2) {
						if(!sender.hasPermission("timer.action.countdown.edit")) {
							sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
							return true;
						}
						
						if(!RegexUtil.INTEGER.matches(args[1])) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_A_INTEGER, args[1]));
							return true;
						}
						
						TimerMessage message = this.messageById.get(Integer.valueOf(args[1]));
						if(message == null) {
							sender.sendMessage(this.plugin.getMessage(Message.ACTION_COUNTDOWN_NO_ID_FOUND, args[1]));
							return true;
						}
						
						// The id is kept; only the text changes, which is used from the next tick
						// on.
						message.setContent(String.join(" ", Arrays.copyOfRange(args, 2, args.length)));
						sender.sendMessage(this.plugin.getMessage(Message.ACTION_COUNTDOWN_EDIT, this.idByMessage.get(message)));
						return true;	
					}
					break;
				case "tick":
					if(args.length > 2) {
						if(!sender.hasPermission("timer.action.countdown.tick")) {
							sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
							return true;
						}
						
						// The new tick is read from args[2] and checked before the id in args[1],
						// so a bad tick is reported even when the id is also bad.
						long ticks = TimeUtil.convertToTicks(args[2]);
						if(ticks == -1) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_A_INTEGER, args[2]));
							return true;
						}
						
						if(!RegexUtil.INTEGER.matches(args[1])) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_A_INTEGER, args[1]));
							return true;
						}
						
						TimerMessage message = this.messageById.get(Integer.valueOf(args[1]));
						if(message == null) {
							sender.sendMessage(this.plugin.getMessage(Message.ACTION_COUNTDOWN_NO_ID_FOUND, args[1]));
							return true;
						}
						
						int id = this.idByMessage.get(message);
						
						// The entry is taken out of its current tick list, and a list left empty
						// is dropped. It is then added to the end of the new tick's list, keeping
						// its id. Example: moving id 2 from tick 100 to tick 40 leaves tick 100
						// out of the map if id 2 was its only entry.
						Iterator<Entry<Integer, List<TimerMessage>>> iterator = this.messages.entrySet().iterator();
						while(iterator.hasNext()) {
							Entry<Integer, List<TimerMessage>> entry = iterator.next();
							
							if(entry.getValue().contains(message)) {
								this.messages.get(entry.getKey()).remove(message);
								if(this.messages.get(entry.getKey()).isEmpty()) {
									this.messages.remove(entry.getKey());
								}
								break;
							}
						}
						
						List<TimerMessage> messages = this.messages.get((int) ticks);
						if(messages == null) {
							messages = new ArrayList<>();
							this.messages.put((int) ticks, messages);
						}
						messages.add(message);
						
						sender.sendMessage(this.plugin.getMessage(Message.ACTION_COUNTDOWN_SET_TICKS, id, ticks));
						return true;
					}
					break;
				case "delete":
				case "remove":
					if(args.length > 1) {
						if(!sender.hasPermission("timer.action.countdown.remove")) {
							sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
							return true;
						}
						
						if(!RegexUtil.INTEGER.matches(args[1])) {
							sender.sendMessage(this.plugin.getMessage(Message.NOT_A_INTEGER, args[1]));
							return true;
						}
						TimerMessage message = this.messageById.get(Integer.valueOf(args[1]));
						if(message == null) {
							sender.sendMessage(this.plugin.getMessage(Message.ACTION_COUNTDOWN_NO_ID_FOUND, args[1]));
							return true;	
						}
						// The message was just found by id, so it is known to exist and the
						// returned flag is not checked.
						this.removeMessage(message);
						sender.sendMessage(this.plugin.getMessage(Message.ACTION_COUNTDOWN_REMOVED));
						return true;
					}
					break;
				case "clear":
					if(!sender.hasPermission("timer.action.countdown.clear")) {
						sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
						return true;
					}
					
					// All three maps are emptied together, so ids given out afterwards start again
					// at 0.
					this.messages.clear();
					this.idByMessage.clear();
					this.messageById.clear();
					sender.sendMessage(this.plugin.getMessage(Message.ACTION_COUNTDOWN_CLEAR, this.timer.getName()));
					return true;
				case "info":
					if(!sender.hasPermission("timer.action.countdown.info")) {
						sender.sendMessage(this.plugin.getMessage(Message.NO_PERMISSION));
						return true;
					}
					
					// onInfo's lines are framed by start and end messages here; onInfo itself
					// sends only the entry lines.
					sender.sendMessage(this.plugin.getMessage(Message.ACTION_COUNTDOWN_LIST_START, this.timer.getName()));
					this.onInfo(sender);
					sender.sendMessage(this.plugin.getMessage(Message.ACTION_COUNTDOWN_LIST_END));
					return true;
			}
		}
		return false;
	}
}
