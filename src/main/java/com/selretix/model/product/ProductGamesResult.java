/*
 * Summarizes one game a product takes part in: its id, name and end time, all as strings.
 * ProductResult holds a list of these.
 */
package com.selretix.model.product;

import java.io.Serializable;

public class ProductGamesResult implements Serializable {

  private static final long serialVersionUID = 1L;
  public String game_id;
  public String game_name;
  public String game_end_time;

  public ProductGamesResult() {

  }

  /**
   * Copies the three values into the public fields as given.
   */
  public ProductGamesResult(String game_id, String game_name, String game_end_time) {
    super();
    this.game_id = game_id;
    this.game_name = game_name;
    this.game_end_time = game_end_time;
  }

}
