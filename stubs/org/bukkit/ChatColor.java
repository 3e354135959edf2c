// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only four of Bukkit's colours exist here.
	 */
	AQUA('b'), RED('c'), DARK_AQUA('3'), GREEN('a');

	private final char code;
	ChatColor(char code) {this.code = code;}
	@Override public String toString() {return "\u00a7" + code;}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9A-FK-ORa-fk-or])", "\u00a7");
	}
}
