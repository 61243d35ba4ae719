// Stand-in for the Bukkit API's command sender: players and the console.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);
}
