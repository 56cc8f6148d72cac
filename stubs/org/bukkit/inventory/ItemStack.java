// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	final Material type;
	/**
	 * Final here; Bukkit lets the amount change through setAmount.
	 */
	final int amount;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.id;
	}

	public int getAmount() {
		return amount;
	}
}
