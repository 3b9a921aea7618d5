// Stand-in for Minecraft 1.7.10's ChatComponentText, which 1.10.2 names TextComponentString.
package net.minecraft.util;

import net.minecraft.util.text.TextComponentString;

public class ChatComponentText extends TextComponentString {
	public ChatComponentText(String text) {
		super(text);
	}
}
