/*
 * Provides a proxy-wide report command: a player names a target and gives a reason, and every
 * online player holding the receive permission gets a framed notice. The notice shows the
 * reporter, the target, the reason and the reporter's server name. The reporter then gets a
 * confirmation. Tab completion suggests online player names for the first argument only.
 */
package me.ivo.bungeereport;

import com.google.common.collect.ImmutableSet;

import java.util.HashSet;
import java.util.Set;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.TabExecutor;

public class BungeeReport
        extends Command
        implements TabExecutor {

    /**
     * Static, so each new command instance overwrites the one value shared by all of them.
     */
    public static Main plugin;

    public BungeeReport(Main pl) {
        super("report");
        this.plugin = pl;
    }

    /**
     * Senders that are not players, such as the console, get no reply, because all output is
     * inside this branch.
     */
    public void execute(CommandSender cs, String[] args) {
        if (cs instanceof ProxiedPlayer) {
            ProxiedPlayer player = (ProxiedPlayer) cs;
            if (args.length >= 2) {
                // Joins arguments from index 1 on with single spaces, so "Bob cheating in pvp"
                // gives the reason "cheating in pvp".
                StringBuilder sb = new StringBuilder();
                for (int i = 1; i < args.length; i++) {
                    sb.append(args[i]).append(" ");
                }
                // Trim removes the space left after the last word.
                String allArgs = sb.toString().trim();

                for (ProxiedPlayer pls : BungeeCord.getInstance().getPlayers()) {
                    if (pls.hasPermission("bungeecord.report.receive")) {
                        pls.sendMessage("§7§m-----------§8[§6§LREPORT§8]§7§m-----------");
                        pls.sendMessage("§cReporter: §a" + player.getName());
                        pls.sendMessage("§cReported User: §a" + args[0]);
                        pls.sendMessage("§cReport Reason: §a" + allArgs);
                        pls.sendMessage("§cServer: §a" + player.getServer().getInfo().getName().toUpperCase());
                        pls.sendMessage("§7§m-----------§8[§6§LREPORT§8]§7§m-----------");
                    }
                }
                // The confirmation is sent even if no online player had the receive permission.
                player.sendMessage("§cYou have Reported §4" + args[0] + "§c for §4" + allArgs);
            } else {
                player.sendMessage("§cUsage: /report <player> <reason>");
            }
        }
    }

    public Iterable<String> onTabComplete(CommandSender cs, String[] args) {
        // Suggestions only come with one or two arguments, and with two the returned set stays
        // empty.
        if ((args.length <= 2) && (args.length != 0)) {
            Set<String> match = new HashSet<>();
            if (args.length == 1) {
                String search = args[0].toLowerCase();
                for (ProxiedPlayer player : ProxyServer.getInstance().getPlayers()) {
                    // Matches case-insensitively, so "st" finds "Steve", but the name is added
                    // with its original case.
                    if (player.getName().toLowerCase().startsWith(search)) {
                        match.add(player.getName());
                    }
                }
                return match;
            }
            return match;
        }
        return ImmutableSet.of();
    }
}
