// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Material;

/**
 * Bukkit's Block is an interface, not a class.
 */
public class Block {
	final Material type;

	public Block(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}
}
