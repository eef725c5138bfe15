/*
 * Holds the eloSystem instance given at construction and returns it from getInstance.
 */
package syvilor.development.utils;

import syvilor.development.elo.eloSystem;

public class handler {
    private eloSystem instance;

    public handler(eloSystem instance) {
        this.instance = instance;
    }

    public void enable() {

    }

    public void disable() {

    }

    public eloSystem getInstance() {
        return instance;
    }
}
