// Stand-in for Bukkit's materials, by legacy id.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), ENDER_PORTAL(119);

	public final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
