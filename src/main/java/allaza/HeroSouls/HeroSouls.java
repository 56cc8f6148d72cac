/*
 * Turns a configured item type, called souls, into experience for the Heroes plugin, with each
 * soul worth config.ExpAmount. An exchange can start from a right click into the air, from placing
 * a block of that type, or from the /souls command. Each of these paths counts the souls with
 * getAmount, removes every stack of the material and then runs the console command "hero admin exp
 * <name> prim <total>". Settings are read from the plugin config on every event instead of being
 * held in fields. /herosouls shows help text and the version.
 */
package allaza.HeroSouls;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class HeroSouls extends JavaPlugin implements Listener {

	/**
	 * Defaults are written before the listener is registered, because every handler reads its
	 * settings from the config.
	 */
	public void onEnable() {
		pobierzConfig();

		getServer().getPluginManager().getPlugin("Heroes");

		getServer().getPluginManager().registerEvents(this, this);
	}

	public void onDisable() {

	}

	/**
	 * Sets up the four config keys and logs the item and amount they resolve to at startup.
	 */
	public void pobierzConfig(){
		FileConfiguration config = this.getConfig();
		config.addDefault("config.ExpAmount", 10000);
		config.addDefault("config.ItemID", 119);
		config.addDefault("config.UseOnRightClick", true);
		config.addDefault("config.ReportToLogs", true);
		// copyDefaults followed by saveConfig writes any missing keys to the config file and keeps
		// values already set there.
		config.options().copyDefaults(true);
		saveConfig();
		int exp = getConfig().getInt("config.ExpAmount");
		int id = getConfig().getInt("config.ItemID");
		// Looks up the material by its numeric id; if no material has that id, m is null and the
		// log line prints null.
		Material m = Material.getMaterial(id);
		getLogger().info("Exp Amount: " + exp);
		getLogger().info("Soul Material ID: " + m);
	}

	// Total number of items with the given type id in the player's inventory.
	public static int getAmount(Player player, int id) {  
		PlayerInventory inventory = player.getInventory();
		ItemStack[] items = inventory.getContents();
		int has = 0;
		for (ItemStack item : items) {
			// Empty slots come back as null from getContents and are skipped, and matching stacks
			// are summed, so stacks of 64 and 10 give 74.
			if ((item != null) && (item.getTypeId() == id) && (item.getAmount() > 0)) {
				has += item.getAmount();
			}
		}
		return has;
	}
	
	/**
	 * ignoreCancelled is left at false, so this runs after lower-priority listeners even on events
	 * they cancelled.
	 */
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onPlayerInteract(PlayerInteractEvent e) {
		// Right clicks on blocks and all left clicks pass through with no effect here.
		if (e.getAction() == Action.RIGHT_CLICK_AIR) {
			Player p = e.getPlayer();
			String n = p.getName();
			int exp = getConfig().getInt("config.ExpAmount");
			int id = getConfig().getInt("config.ItemID");
			int i = getAmount(p, id);
			boolean UseOnRightClick = getConfig().getBoolean("config.UseOnRightClick");
			boolean ReportToLogs = getConfig().getBoolean("config.ReportToLogs");
			Material m = Material.getMaterial(id);
			// UseOnRightClick gates both this handler and the block place handler, and the item in
			// hand must be the soul material.
			if (UseOnRightClick && p.getItemInHand().getType().equals(m)) {
				if (p.hasPermission("herosouls.souls")){
				p.sendMessage(ChatColor.GREEN + "----------------------------------------");
				if (i == 1) {
					p.sendMessage(ChatColor.RED + "You exchanged 1 soul.");
					if (ReportToLogs){
						getLogger().info("Player " + n + " exchanged 1 soul.");
					}
				}else if (i > 1) {
					p.sendMessage(ChatColor.RED + "You exchanged " + i + " souls.");
					if (ReportToLogs) {
						getLogger().info("Player " + n + " exchanged " + i + " souls.");
					}
				}
				// Inventory.remove(Material) takes every stack of that material, which matches the
				// total i counted above, so one exchange always uses all souls; with ExpAmount
				// 10000 and 3 souls the command below gets 30000.
				p.getInventory().remove(m);

				// The command runs as the console, so the player needs no permission for it. When
				// i is 0 the count messages are skipped and the amount sent is 0.
				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), 
						"hero admin exp " + n + " prim " + exp * i);
				p.sendMessage(ChatColor.GREEN + "-----------------------------------------");
			}else {
				p.sendMessage(ChatColor.RED + "You don't have permission to acces that command!");
			}
		}
	}
}

	/**
	 * Placing a block of the soul type counts as using the souls, so the same exchange runs here.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlock(BlockPlaceEvent event) {

		Player p = event.getPlayer();
		int id = getConfig().getInt("config.ItemID");
		int i = getAmount(p, id);
		String n = p.getName();
		boolean UseOnRightClick = this.getConfig().getBoolean("config.UseOnRightClick");
		boolean ReportToLogs = this.getConfig().getBoolean("config.ReportToLogs");
		Material m = Material.getMaterial(id);
		int exp = this.getConfig().getInt("config.ExpAmount");

		if (event.getBlock().getType().equals(m) && UseOnRightClick) {
			// Cancelling the event keeps the soul from being placed as a block, even when the
			// player lacks the permission.
			event.setCancelled(true);
			if (p.hasPermission("herosouls.souls")){
			p.sendMessage(ChatColor.GREEN + "----------------------------------------");
			if (i == 1) {
				p.sendMessage(ChatColor.RED + "You exchanged 1 soul.");
				if (ReportToLogs) {
					getLogger().info("Player " + n + " exchanged " + i +" soul.");
				}
			}else if (i > 1) {
				p.sendMessage(ChatColor.RED + "You exchanged " + i + " souls.");
				if (ReportToLogs) {
					getLogger().info("Player " + n + " exchanged " + i + " souls.");
				}
			}
			p.getInventory().remove(m);

			Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), 
					"hero admin exp " + n + " prim " + exp * i);
			p.sendMessage(ChatColor.GREEN + "-----------------------------------------");
		}
	}
}

	/**
	 * Branches on the label the sender typed rather than on command.getName().
	 */
	public boolean onCommand(CommandSender sender, Command command, String cmd, String[] args) {
		if (cmd.equalsIgnoreCase("souls")) {
			if (sender instanceof Player) {
				// Any argument after /souls only shows the usage text; the exchange runs only when
				// there are no arguments.
				if (args.length >= 1) {
					Player p = (Player)sender;
					if (p.hasPermission("herosouls.souls")){
					p.sendMessage(ChatColor.GREEN + "----------------------------------------");
					p.sendMessage(ChatColor.RED + "Usage: /souls");
					p.sendMessage(ChatColor.GOLD + "For more info see /herosouls help");
					p.sendMessage(ChatColor.GREEN + "----------------------------------------");
				}else {
					p.sendMessage(ChatColor.RED + "You don't have permission to acces that command!");
				}
			}
				
				if (args.length == 0) {
					Player p = (Player)sender;
					String n = p.getName();
					if (p.hasPermission("herosouls.souls")){
					int exp = getConfig().getInt("config.ExpAmount");
					int id = getConfig().getInt("config.ItemID");
					int i = getAmount(p, id);
					boolean ReportToLogs = getConfig().getBoolean("config.ReportToLogs");
					Material m = Material.getMaterial(id);
					// Unlike the two event paths, the command refuses to exchange when the player
					// has no souls.
					if (i >= 1) {
						p.sendMessage(ChatColor.GREEN + "----------------------------------------");
						if (i == 1){
						p.sendMessage(ChatColor.RED + "You exchanged 1 soul.");
						if (ReportToLogs) {
							getLogger().info("Player " + n + " exchanged " + i + " soul.");
						}
					}else if (i > 1) {
						p.sendMessage(ChatColor.RED + "You exchanged " + i + " souls.");
						if (ReportToLogs) {
							getLogger().info("Player " + n + " exchanged " + i + " souls.");
						}
					}
						p.getInventory().remove(m);

						Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), 
								"hero admin exp " + n + " prim " + exp * i);
						p.sendMessage(ChatColor.GREEN + "-----------------------------------------");
					}else{
						p.sendMessage(ChatColor.RED + "You don't have any souls in inventory!");
					}
				}else {
					p.sendMessage(ChatColor.RED + "You don't have permission to acces that command!");
				}
				}

			} else if (sender instanceof ConsoleCommandSender) {
				// Console senders get only a log line, because an exchange needs a player
				// inventory.
				getLogger().info("Only Players in game can use this command!");
			}
		}
		if (cmd.equalsIgnoreCase("herosouls")) {
			if (sender instanceof Player) {
				Player p = (Player)sender;
				if (p.hasPermission("herosouls.basic")) {
					if (args.length == 0){
					p.sendMessage(ChatColor.RED + "Try " + ChatColor.GREEN + "/herosouls help" + ChatColor.RED + " or " + ChatColor.GREEN + "/herosouls version" + ChatColor.RED + " to get more info!");
				}else if (args[0].equalsIgnoreCase("help")){
					// Help shows what an exchange would pay right now without removing anything; 5
					// souls at 10000 each reports 50000 exp.
					int exp = getConfig().getInt("config.ExpAmount");
					int id = getConfig().getInt("config.ItemID");
					int i = getAmount(p, id);
					p.sendMessage(ChatColor.AQUA + "Use /souls to exchange!");
					p.sendMessage(ChatColor.AQUA + "You have" + ChatColor.GREEN + " " + i + " " + ChatColor.AQUA + "Soul(s)");
					p.sendMessage(ChatColor.AQUA + "Exchange will give you " + ChatColor.GREEN + exp * i + ChatColor.AQUA + " exp!");
				}else if (args[0].equalsIgnoreCase("version")) {
					p.sendMessage(ChatColor.RED + "HeroSouls version: 1.2.2");
				}else {
					p.sendMessage(ChatColor.RED + "Try " + ChatColor.GREEN + "/herosouls help" + ChatColor.RED + " or " + ChatColor.GREEN + "/herosouls version" + ChatColor.RED + " to get more info!");
				}
			}else {
				p.sendMessage(ChatColor.RED + "You don't have permission to acces that command!");
			}
		} else if (sender instanceof ConsoleCommandSender) {
			getLogger().info("Only Players in game can use this command!");
		}
	}
	// Returning true keeps Bukkit from also sending the command's usage text.
	return true;
}
}
