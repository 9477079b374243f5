/*
 * Serializable response that lists product games: it holds a list of ProductGames wrappers, each
 * exposing one ProductGame, which carries a game id, a rules string and an array of product ids.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

/**
 * @Description : 出参
 */
public class ProductGameResp   implements Serializable {
	private static final long serialVersionUID = 8706703144462241980L;

	//商品游戏
	private List<ProductGames> product_games;

	public List<ProductGames> getProduct_games() {
		return product_games;
	}

	public void setProduct_games(List<ProductGames> product_games) {
		this.product_games = product_games;
	}
	
	public class ProductGame  implements Serializable {
		 private long game_id;
		 private String game_regulation;
		 private long[] product_ids;

		public long getGame_id() {
			return game_id;
		}

		public void setGame_id(long game_id) {
			this.game_id = game_id;
		}

		public String getGame_regulation() {
			return game_regulation;
		}

		public void setGame_regulation(String game_regulation) {
			this.game_regulation = game_regulation;
		}

		/**
		 * This returns the stored array itself, so changes the caller makes to it show up in this
		 * object.
		 */
		public long[] getProduct_ids() {
			return product_ids;
		}

		public void setProduct_ids(long[] product_ids) {
			this.product_ids = product_ids;
		}
		 
	}

	/**
	 * @Description : 出参
	 */
	public class ProductGames  implements Serializable  {
		/**
		 * This is a public field with no accessors, so callers read and assign it directly.
		 */
		public ProductGame product_game;
	}
	
}
