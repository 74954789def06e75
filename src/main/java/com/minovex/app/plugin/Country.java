package com.minovex.app.plugin;

/**
 * One row of the country lists: the country's name and its dialling code without "+" (an empty
 * code marks a row that is not a country, such as the "Default" row).
 */
public class Country {
    private final String name;
    /**
     * Both fields are final, so a row never changes after it is built.
     */
    private final String code;

    public Country(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
