// Stand-in for Bukkit's CommandSender: messages go to standard output.
package org.bukkit.command;

public class CommandSender {
	final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
