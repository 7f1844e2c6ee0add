// Stand-in for the proxy's own class, which no registry serves; a real proxy loads its own first.
package net.md_5.bungee;

import net.md_5.bungee.api.ProxyServer;

public abstract class BungeeCord
        extends ProxyServer {

    public static BungeeCord getInstance() {
        return (BungeeCord) ProxyServer.getInstance();
    }
}
