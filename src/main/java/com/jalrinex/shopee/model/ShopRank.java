/*
 * Holds a shop's ranking figures as a plain bean with getters and setters. Unlike the other model
 * classes, it has no parcel support.
 */
package com.jalrinex.shopee.model;

public class ShopRank {
    private int count_valid;
    /**
     * Boxed Double lets a missing rank or average stay null, whereas the int fields default to 0
     * when never set.
     */
    private Double rank;
    private Double rank_average;
    private int rank_position;
    private String label;
    public int getCount_valid() {
        return count_valid;
    }

    public void setCount_valid(int count_valid) {
        this.count_valid = count_valid;
    }

    public Double getRank() {
        return rank;
    }

    public void setRank(Double rank) {
        this.rank = rank;
    }

    public Double getRank_average() {
        return rank_average;
    }

    public void setRank_average(Double rank_average) {
        this.rank_average = rank_average;
    }

    public int getRank_position() {
        return rank_position;
    }

    public void setRank_position(int rank_position) {
        this.rank_position = rank_position;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Declared apart from the other fields and named in camelCase, unlike their underscore names.
     */
    private int rankLevel;

    public int getRankLevel() {
        return rankLevel;
    }

    public void setRankLevel(int rankLevel) {
        this.rankLevel = rankLevel;
    }


}
