// Stand-in for the Bukkit API's file configuration: values under dotted paths, with defaults that fill missing ones.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {

    protected Map<Object, Object> root = new LinkedHashMap<Object, Object>();
    private FileConfiguration defaults;
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfigurationOptions options() {
        return options;
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<Object, Object> section = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<Object, Object>();
                section.put(keys[i], child);
            }
            section = (Map<Object, Object>) child;
        }
        // A null value is stored here as an entry, whereas Bukkit's set removes the key.
        section.put(keys[keys.length - 1], value);
    }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    /** Any value as its text, as Bukkit gives it; null when missing. */
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        Object value = get(path);
        // A non-Boolean value gives false here, while Bukkit falls back to the default's Boolean.
        return value instanceof Boolean && (Boolean) value;
    }

    /** With copyDefaults, the defaults' missing keys are written too. */
    public void save(File file) throws IOException {
        if (options.copyDefaults && defaults != null) {
            for (Map.Entry<Object, Object> entry : defaults.root.entrySet()) {
                root.putIfAbsent(entry.getKey(), entry.getValue());
            }
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
    }

    public abstract String saveToString();
}
