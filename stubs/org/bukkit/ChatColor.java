// Stand-in for Bukkit's chat colours.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), GREEN('a'), AQUA('b'), RED('c');

	final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
