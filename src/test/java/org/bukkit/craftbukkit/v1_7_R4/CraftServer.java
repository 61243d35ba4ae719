package org.bukkit.craftbukkit.v1_7_R4;

import java.io.File;
import java.io.PrintStream;

/** The stand-in server under a 1.7 server package name. */
public class CraftServer extends org.bukkit.craftbukkit.v1_8_R3.CraftServer {

    public CraftServer(PrintStream out, File pluginsFolder) {
        super(out, pluginsFolder);
    }
}
