// Stand-in for a Bukkit server with one player, and for the Heroes plug-in's exp command.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final List<Listener> listeners = new ArrayList<>();
	final Map<String, Integer> exp = new HashMap<>();
	final Player player = new Player("Steve");
	JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.description = description;
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.act(in.nextLine());
		}
	}

	void act(String line) throws Exception {
		String[] a = line.split(" ");
		if (a[0].equals("give")) {
			ItemStack[] slots = player.getInventory().getContents();
			slots[Arrays.asList(slots).indexOf(null)] = new ItemStack(Material.getMaterial(Integer.parseInt(a[1])), Integer.parseInt(a[2]));
		} else if (a[0].equals("click")) {
			call(new PlayerInteractEvent(player, Action.valueOf(a[1])));
		} else if (a[0].equals("place")) {
			BlockPlaceEvent event = new BlockPlaceEvent(player, new Block(player.getItemInHand().getType()));
			call(event);
			System.out.println("Placement cancelled: " + event.cancelled);
		} else if (a[0].equals("perm")) {
			if (!player.permissions.remove(a[1])) {
				player.permissions.add(a[1]);
			}
		} else if (line.startsWith("/")) {
			dispatchCommand(player, line.substring(1));
		} else {
			dispatchCommand(Bukkit.getConsoleSender(), line);
		}
	}

	void call(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method m : listener.getClass().getMethods()) {
				// Handlers run in listener order and then in getMethods order, with the priority
				// value ignored, whereas Bukkit calls them ordered by EventPriority.
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
					m.invoke(listener, event);
				}
			}
		}
	}

	/**
	 * Returns the server itself, whereas Bukkit returns a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	public JavaPlugin getPlugin(String name) {
		return name.equals(plugin.description.get("name")) ? plugin : null;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void dispatchCommand(CommandSender sender, String line) {
		String[] a = line.split(" ");
		Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) plugin.description.get("commands");
		if (line.startsWith("hero admin exp ")) {
			int total = exp.merge(a[3] + " " + a[4], Integer.parseInt(a[5]), Integer::sum);
			sender.sendMessage(a[3] + " has " + total + " " + a[4] + " exp");
		} else if (!commands.containsKey(a[0])) {
			sender.sendMessage("Unknown command");
		} else if (!plugin.onCommand(sender, new Command(), a[0], Arrays.copyOfRange(a, 1, a.length))) {
			sender.sendMessage(commands.get(a[0]).get("usage").replace("<command>", a[0]));
		}
	}
}
