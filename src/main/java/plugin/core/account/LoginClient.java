/*
 * Holds one player's login state: the name, the live Player when known, a rank and the Gambler.
 * Each value is set separately by callers after construction, and the constructor taking a name
 * leaves the player unset until SetPlayer is called.
 */
package plugin.core.account;

import blackjack.data.account.Gambler;

import org.bukkit.entity.Player;

import plugin.core.utilities.Rank;

/**
 * 
 * <h3>Class gebruikt bij login-in. Deze class bevat alle informatie over de speler</h3>
 * 
 * 
 */
public class LoginClient {

    private String _name;
    private Player _player;
    private Rank _rank;
    private Gambler _gambler;
    
    public LoginClient(Player player)
    {
	_player = player;
	_name = player.getName();
    }
    
    public LoginClient(String name)
    {
	_name = name;
    }
    
    public void SetPlayer(Player player) { _player = player; }
    
    public void Delete()
    {
	// Only name and player are cleared; rank and gambler keep their values.
	_name = null;
	_player = null;
    }
    
    public void SetGambler(Gambler gambler) { _gambler = gambler; }
    
    public Gambler Gambler() { return _gambler; }
    
    public void SetRank(Rank rank) { _rank = rank; }
    
    
    
}
