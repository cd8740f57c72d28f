/*
 * Keeps Ratings.yml and Settings.yml from the plugin's data folder as one shared instance. setup()
 * must run before any getter or save, because the files and configurations stay null until then.
 * When a file is missing, setup() creates it and fills it from the bundled resource of the same
 * name, then loads both files. Save failures are logged as warnings and not thrown.
 */
package me.fex28.rateme.Managers;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import me.fex28.rateme.RateMe;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class SettingsManager {

	private SettingsManager() {}

	static SettingsManager instance = new SettingsManager();

	public static SettingsManager getManager() {
		return instance;
	}
	
	/**
	 * Set once, when the class is first used. RateMe.onEnable sets its instance before its first
	 * call to getManager, so this is not null there.
	 */
	static RateMe p = RateMe.getInstance();

	//RATINGS

	FileConfiguration ratings;
	File rfile;

	//SETTINGS
	FileConfiguration config;
	File cfile;
	
	public void setup(){
		rfile = new File(p.getDataFolder(), "Ratings.yml");
		cfile = new File(p.getDataFolder(), "Settings.yml");

		if (!rfile.exists()){
			try {
				rfile.createNewFile();
				ratings = YamlConfiguration.loadConfiguration(rfile);
				// Passing true overwrites the empty file just created with the bundled default.
				p.saveResource("Ratings.yml", true);
			} catch (IOException e){
				p.getServer().getLogger().log(Level.WARNING, "Could not create file Ratings.yml!");
			}
		}

		// Loaded in every case, so the load inside the try above is always replaced by this one.
		ratings = YamlConfiguration.loadConfiguration(rfile);

		if (!cfile.exists()){
			try {
				cfile.createNewFile();
				config = YamlConfiguration.loadConfiguration(cfile);
				p.saveResource("Settings.yml", true);
			} catch (IOException e) {
				p.getServer().getLogger().log(Level.WARNING, "Could not create file Settings.yml!");
			}
		}

		config = YamlConfiguration.loadConfiguration(cfile);
	}
	
	//RATINGS.YML
	
	public FileConfiguration getRatings(){
		return ratings;
	}
	
	public void saveRatings(){
		try {
			ratings.save(rfile);
		} catch (IOException e){
			p.getServer().getLogger().log(Level.WARNING, "Could not save file Ratings.yml!", e);
		}
	} 
	
	/**
	 * Rereads the file from disk, which discards any changes not yet saved.
	 */
	public void reloadRatings(){
		ratings = YamlConfiguration.loadConfiguration(rfile);
	}
	
	
	//SETTINGS.YML
	public FileConfiguration getCfg(){
		return config;
	}
	
	public void saveCfg(){
		try {
			config.save(cfile);
		} catch (IOException e){
			p.getServer().getLogger().log(Level.WARNING, "Could not save file Settings.yml!", e);
		}
	} 
	
	public void reloadCfg(){
		config = YamlConfiguration.loadConfiguration(cfile);
	}
}
