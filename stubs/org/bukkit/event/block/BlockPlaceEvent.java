// Stand-in for Bukkit's BlockPlaceEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockPlaceEvent {
	final Player player;
	final Block block;
	/**
	 * Read directly; Bukkit exposes isCancelled instead.
	 */
	public boolean cancelled;

	public BlockPlaceEvent(Player player, Block block) {
		this.player = player;
		this.block = block;
	}

	public Player getPlayer() {
		return player;
	}

	public Block getBlock() {
		return block;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
