// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	public final Set<String> permissions = new HashSet<>();
	final PlayerInventory inventory = new PlayerInventory();

	public Player(String name) {
		super(name);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack held = inventory.getContents()[0];
		return held == null ? new ItemStack(Material.AIR, 0) : held;
	}

	public boolean hasPermission(String node) {
		// Only granted nodes count; plugin.yml defaults and op status are ignored.
		return permissions.contains(node);
	}
}
