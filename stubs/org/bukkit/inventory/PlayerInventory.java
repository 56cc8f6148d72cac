// Stand-in for Bukkit's player inventory: 36 slots, slot 0 in hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	final ItemStack[] contents = new ItemStack[36];

	public ItemStack[] getContents() {
		return contents;
	}

	public void remove(Material type) {
		for (int i = 0; i < contents.length; i++) {
			if (contents[i] != null && contents[i].getType() == type) {
				contents[i] = null;
			}
		}
	}
}
