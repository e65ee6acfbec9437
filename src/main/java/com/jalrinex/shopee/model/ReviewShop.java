/*
 * Plain holder for a label, a color label and a ranking; unlike the other models shown, it does
 * not implement Parcelable.
 */
package com.jalrinex.shopee.model;

public class ReviewShop {

  private String label;

  private String colorLabel;

  /**
   * Boxed, so it may be null when never set.
   */
  private Double ranking;

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getColorLabel() {
    return colorLabel;
  }

  public void setColorLabel(String colorLabel) {
    this.colorLabel = colorLabel;
  }

  public Double getRanking() {
    return ranking;
  }

  public void setRanking(Double ranking) {
    this.ranking = ranking;
  }
}
