// Plays the proxy, which no registry serves.
package me.ivo.bungeereport;

import static org.mockito.Mockito.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;

public class ProxyExample {

    // Args: online player names; a trailing + gives bungeecord.report.receive.
    public static void main(String[] args) throws Exception {
        // Deep stubs give the logger and config the PluginManager needs.
        BungeeCord proxy = mock(BungeeCord.class, RETURNS_DEEP_STUBS);
        ProxyServer.setInstance(proxy);
        PluginManager plugins = new PluginManager(proxy);
        when(proxy.getPluginManager()).thenReturn(plugins);
        CommandSender console = sender(mock(CommandSender.class), "console");
        Map<String, ProxiedPlayer> players = new HashMap<>();
        when(proxy.getPlayers()).thenReturn(players.values());
        for (String arg : args) {
            ProxiedPlayer player = sender(mock(ProxiedPlayer.class, RETURNS_DEEP_STUBS), arg.replace("+", ""));
            when(player.getServer().getInfo().getName()).thenReturn("lobby");
            when(player.hasPermission("bungeecord.report.receive")).thenReturn(arg.endsWith("+"));
            players.put(player.getName(), player);
        }

        // Enables the main class that plugin.yml names.
        Properties description = new Properties();
        description.load(ProxyExample.class.getResourceAsStream("/plugin.yml"));
        ((Plugin) mock(Class.forName(description.getProperty("main")), CALLS_REAL_METHODS)).onEnable();

        // Each line: "<name> /<command line>" or "<name> tab /<command line>".
        Scanner in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) {
            String[] words = in.nextLine().split(" /", 2);
            String name = words[0].replace(" tab", "");
            ArrayList<String> completions = name.equals(words[0]) ? null : new ArrayList<>();
            plugins.dispatchCommand(name.equals("console") ? console : players.get(name), words[1], completions);
            if (completions != null) {
                System.out.println(name + " tab " + completions);
            }
        }
    }

    // Prints each message sent to the sender as "<name> <- <message>".
    static <T extends CommandSender> T sender(T sender, String name) {
        when(sender.getName()).thenReturn(name);
        doAnswer(call -> {
            System.out.println(name + " <- " + call.getArgument(0));
            return null;
        }).when(sender).sendMessage(anyString());
        return sender;
    }
}
