/*
 * Plain profile holder that Gson fills from JSON and writes back to JSON. Because no names are
 * annotated, the field names, including first_name and last_name, are used as the JSON keys.
 */
package com.jalrinex.shopee.model;

/**
 * The signed-in user's profile, stored as JSON by JalrinexPreferences.
 */
public class UserInfo {
    /**
     * The id stays at 0 in a profile created empty, such as the one JalrinexPreferences returns
     * when nothing is saved.
     */
    private int id;
    private String email;
    private String first_name;
    private String last_name;
    private String username;

    public void setId(int id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
