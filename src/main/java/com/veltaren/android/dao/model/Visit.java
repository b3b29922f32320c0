/*
 * Mirrors the visit answer: the visit's hash, a nested visitor with its own hash, and a country
 * id. visitor or country is null when the answer leaves it out.
 */
package com.veltaren.android.dao.model;

public class Visit {

    private String hash;

    private Visitor visitor;

    private Country country;

    public String getHash() {
        return hash;
    }

    public Visitor getVisitor() {
        return visitor;
    }

    public Country getCountry() {
        return country;
    }

    public static class Visitor {

        private String hash;

        public String getHash() {
            return hash;
        }
    }

    public static class Country {

        private String id;

        public String getId() {
            return id;
        }
    }
}
