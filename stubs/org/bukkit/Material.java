// Stand-in for Bukkit's materials, with their legacy numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), ENDER_PORTAL(119);

	final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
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
