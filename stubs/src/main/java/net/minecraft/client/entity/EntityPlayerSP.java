// Stand-in for Minecraft's client player: a name, a UUID made from it, and the chat it is shown.
package net.minecraft.client.entity;

import java.util.UUID;

import net.minecraft.util.text.TextComponentString;

public class EntityPlayerSP {
	private final String name;
	public TextComponentString lastChat;

	public EntityPlayerSP(String name) {
		this.name = name;
	}

	public TextComponentString func_145748_c_() {
		return new TextComponentString(name);
	}

	/**
	 * Name-based here, unlike Minecraft's profile UUID.
	 */
	public UUID func_110124_au() {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	public void func_145747_a(TextComponentString line) {
		lastChat = line;
		System.out.println("[CHAT] " + line.func_150260_c());
	}
}
