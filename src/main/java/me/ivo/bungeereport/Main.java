package me.ivo.bungeereport;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.plugin.Plugin;

public class Main
        extends Plugin {

    public void onEnable() {
        System.out.println("[#]==========< BungeeReport >==========[#]");
        System.out.println("Version: 1.0");
        System.out.println("Plugin by ExampleDev");
        System.out.println("[#]==========< BungeeReport >==========[#]");
        // Registers /report on enable; the command keeps this instance in its static plugin field.
        BungeeCord.getInstance().getPluginManager().registerCommand(this, new BungeeReport(this));
    }
}
