/*
 * Turns a product API response into a ProductInfo record. fromJson reads the "product" object
 * field by field into local variables. It then builds price histories, the category tree, sales
 * ranks matched to that tree, and up to two dollar offers from the current prices, and assigns
 * everything to the result only at the end. parse wraps fromJson and, when the response has a
 * "price_info" object, attaches its price methods as raw JSON. Missing keys fall back to 0, false
 * or an empty string, and whenever fromJson completes, the list fields are empty lists rather than
 * null.
 */
package app.model.filter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfo {
	public String asin;
	public String amazonUrl;
	public String ebayNewUrl;
	public String productGroup;
	/**
	 * Raw integer from "release_date"; it is 0 when the key is missing or not numeric.
	 */
	public int releaseDate;
	/**
	 * Filled from the JSON key spelled "ratting", not "rating"; it is 0 when absent.
	 */
	public int rating;
	public List<String> features;
	public List<PricePoint> amazonPrices;
	public List<PricePoint> ebayNewPrices;
	public List<Category> categories;
	public List<SalesRank> salesRanks;
	public ProductDetails details;
	public PriceInfo priceInfo;

	/**
	 * One node of the "category_tree" array; its catId is also the key looked up in "sales_ranks".
	 */
	public static final class Category {
		public int catId;
		public String name;
	}

	/**
	 * One entry of a price history array; a missing "price" or "timestamp" is stored as 0.
	 */
	public static final class PricePoint {
		public long timestamp;
		public int price;
	}

	/**
	 * Pairs a rank from "sales_ranks" with the tree category whose id keyed it; only positive
	 * ranks become a SalesRank.
	 */
	public static final class SalesRank {
		public Category category;
		public int rank;
	}

	/**
	 * A current buy option derived from the current-price fields; price is the JSON integer
	 * divided by 100, so 1999 becomes 19.99.
	 */
	public static final class Offer {
		public String source;
		public String currency;
		public String url;
		public float price;
		public boolean inStock;
		/**
		 * Only the offer built from amazon_price_current sets this to true.
		 */
		public boolean preferred = false;
	}

	/**
	 * The ways the product API offers to look up prices ("price_info" -> "price_methods"); each
	 * method is kept as its raw JSON object.
	 */
	public static final class PriceInfo {
		public List<PriceMethod> priceMethods;
	}

	/**
	 * Holds one "price_methods" entry unparsed, so callers read its keys directly.
	 */
	public static final class PriceMethod {
		public JSONObject json;
	}

	/**
	 * Reads the "data" object of the product API: the product record as fromJson reads it, plus
	 * the price lookup methods when the response has them.
	 */
	public static ProductInfo parse(JSONObject data) {
		// fromJson catches its own JSONException, so a response without "product" still yields a
		// ProductInfo with null and zero fields, and price info is still attached to it.
		ProductInfo productInfo = fromJson(data);
		JSONObject priceInfoJson = data.optJSONObject("price_info");
		// priceInfo stays null when the key is absent or not an object; when it is present but has
		// no "price_methods" array, priceMethods is an empty list.
		if (priceInfoJson != null) {
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.priceMethods = new ArrayList<PriceMethod>();
			JSONArray methods = priceInfoJson.optJSONArray("price_methods");
			if (methods != null) {
				for (int i = 0; i < methods.length(); i++) {
					JSONObject methodJson = methods.optJSONObject(i);
					// Entries that are not JSON objects are skipped, so priceMethods can be
					// shorter than the JSON array.
					if (methodJson != null) {
						PriceMethod method = new PriceMethod();
						method.json = methodJson;
						priceInfo.priceMethods.add(method);
					}
				}
			}
			productInfo.priceInfo = priceInfo;
		}
		return productInfo;
	}

	/**
	 * Display data for the product; fromJson fills title, images, manufacturer, brand, model and
	 * offers.
	 */
	public static final class ProductDetails {
		public String title;
		public List<String> images;
		public String manufacturer;
		public String brand;
		public String model;
		public List<Offer> offers;
		public String category;
		public String description;
	}

	/**
	 * Reads the "product" object of the given JSON. All values go into local variables first and
	 * are copied into the result together at the end, so a JSONException anywhere in between
	 * leaves every field at its default instead of a half-filled record.
	 */
	public static ProductInfo fromJson(JSONObject object){
		ProductInfo productInfo = new ProductInfo();
		try {
			// getJSONObject throws when "product" is missing or not an object, which jumps
			// straight to the catch and returns an empty ProductInfo.
			JSONObject json = object.getJSONObject("product");
			// The opt getters never throw; missing values give 0, false or an empty string.
			int last_update_timestamp = json.optInt("last_update_timestamp");
			String asin = json.optString("asin");
			String ebay_new_id = json.optString("ebay_new_id");
			String ebay_used_id = json.optString("ebay_used_id");
			int availability_amazon = json.optInt("availability_amazon");
			JSONArray availability_amazon_delay_arr = json.optJSONArray("availability_amazon_delay");
			List<Integer> availability_amazon_delay = new ArrayList<Integer>();
			if (availability_amazon_delay_arr != null) {
				for (int i=0;i<availability_amazon_delay_arr.length();i++){
					availability_amazon_delay.add(availability_amazon_delay_arr.optInt(i));
				}
			}
			String amazon_url = json.optString("amazon_url");
			String ebay_new_url = json.optString("ebay_new_url");
			String ebay_used_url = json.optString("ebay_used_url");
			String product_group = json.optString("product_group");
			String binding = json.optString("binding");
			int release_date = json.optInt("release_date");
			String title = json.optString("title");
			JSONArray images_arr = json.optJSONArray("images");
			List<String> images = new ArrayList<String>();
			if (images_arr != null) {
				for (int i=0;i<images_arr.length();i++){
					images.add(images_arr.optString(i));
				}
			}
			int amazon_price_current = json.optInt("amazon_price_current");
			int ebay_new_price_current = json.optInt("ebay_new_price_current");
			int ebay_used_price_current = json.optInt("ebay_used_price_current");
			int amazon_price_avg = json.optInt("amazon_price_avg");
			int ebay_new_price_avg = json.optInt("ebay_new_price_avg");
			int ebay_used_price_avg = json.optInt("ebay_used_price_avg");
			int ratting = json.optInt("ratting");
			int count_reviews = json.optInt("count_reviews");
			String author = json.optString("author");
			JSONArray contributors_arr = json.optJSONArray("contributors");
			List<List<String>> contributors = new ArrayList<List<String>>();
			if (contributors_arr != null) {
				for (int i=0;i<contributors_arr.length();i++){
					// getJSONArray throws if an element is not an array, which ends the whole
					// parse through the catch below.
					JSONArray arr = contributors_arr.getJSONArray(i);
					List<String> list = new ArrayList<String>();
					for(int j=0;j<arr.length();j++){
						list.add(arr.optString(i));
					}
					contributors.add(list);
				}
			}
			String manufacturer = json.optString("manufacturer");
			String brand = json.optString("brand");
			String model = json.optString("model");
			String part_number = json.optString("part_number");
			String color = json.optString("color");
			// isNull is true for a missing key as well as for JSON null, so these three become
			// Java null rather than an empty string.
			String size = json.isNull("size") ? null : json.optString("size");
			String edition = json.isNull("edition") ? null : json.optString("edition");
			String format = json.isNull("format") ? null : json.optString("format");
			JSONArray features_arr = json.optJSONArray("features");
			List<String> features = new ArrayList<String>();
			if (features_arr != null) {
				for (int i=0;i<features_arr.length();i++){
					features.add(features_arr.optString(i));
				}
			}
			String description = json.optString("description");
			int package_height = json.optInt("package_height");
			int package_length = json.optInt("package_length");
			int package_width = json.optInt("package_width");
			int package_weight = json.optInt("package_weight");
			int package_quantity = json.optInt("package_quantity");
			int item_height = json.optInt("item_height");
			int item_length = json.optInt("item_length");
			int item_width = json.optInt("item_width");
			int item_weight = json.optInt("item_weight");
			boolean is_adult_product = json.optBoolean("is_adult_product");
			String audience_rating = json.optString("audience_rating");
			boolean is_eligible_for_trade_in = json.optBoolean("is_eligible_for_trade_in");
			String currency = json.optString("currency");
			JSONArray promotions_arr = json.optJSONArray("promotions");
			List<JSONObject> promotions = new ArrayList<JSONObject>();
			if (promotions_arr != null) {
				for (int i=0;i<promotions_arr.length();i++){
					JSONObject promotion_arr = (JSONObject) promotions_arr.get(i);
					String typePromotion = promotion_arr.optString("type");
					long amountPromotion = promotion_arr.optLong("amount");
					int discount_percentPromotion = promotion_arr.optInt("discount_percent");
				}	
			}
			JSONArray coupon_arr = json.optJSONArray("coupon");
			List<Integer> coupons = new ArrayList<Integer>();
			if (coupon_arr != null) {
				for (int i=0;i<coupon_arr.length();i++){
					coupons.add(coupon_arr.optInt(i));
				}
			}
			JSONArray amazon_prices_arr = json.optJSONArray("amazon_prices");
			List<PricePoint> amazon_prices = new ArrayList<PricePoint>();
			if (amazon_prices_arr != null) {
				for (int i=0;i<amazon_prices_arr.length();i++){
					JSONObject amazon_prices_obj = amazon_prices_arr.optJSONObject(i);
					// Non-object entries are skipped, so the list can be shorter than the JSON
					// array.
					if (amazon_prices_obj != null){
						PricePoint pricePoint = new PricePoint();
						pricePoint.price = amazon_prices_obj.optInt("price");
						pricePoint.timestamp = amazon_prices_obj.optLong("timestamp");
						amazon_prices.add(pricePoint);
					}
					
				}
			}
			JSONArray ebay_new_prices_arr = json.optJSONArray("ebay_new_prices");
			List<PricePoint> ebay_new_prices = new ArrayList<PricePoint>();
			if (ebay_new_prices_arr != null) {
				for (int i=0;i<ebay_new_prices_arr.length();i++){
					JSONObject ebay_new_prices_obj = ebay_new_prices_arr.optJSONObject(i);
					if(ebay_new_prices_obj != null){
						PricePoint pricePoint = new PricePoint();
						pricePoint.timestamp = ebay_new_prices_obj.optLong("timestamp");
						pricePoint.price = ebay_new_prices_obj.optInt("price");
						int freight = ebay_new_prices_obj.optInt("freight");
						ebay_new_prices.add(pricePoint);
					}
				}
			}
			JSONArray ebay_used_prices_arr = json.optJSONArray("ebay_used_prices");
			List<PricePoint> ebay_used_prices = new ArrayList<PricePoint>();
			if (ebay_used_prices_arr != null) {
				for (int i=0;i<ebay_used_prices_arr.length();i++){
					JSONObject ebay_used_prices_obj = ebay_used_prices_arr.optJSONObject(i);
					if(ebay_used_prices_obj != null){
						PricePoint pricePoint = new PricePoint();
						pricePoint.timestamp = ebay_used_prices_obj.optLong("timestamp");
						pricePoint.price = ebay_used_prices_obj.optInt("price");
						int freight = ebay_used_prices_obj.optInt("freight");
						ebay_used_prices.add(pricePoint);
					}	
				}
			}
			int root_category = json.optInt("root_category");
			JSONArray categories_arr = json.optJSONArray("categories");
			List<Integer> categories = new ArrayList<Integer>();
			if (categories_arr != null) {
				for (int i=0;i<categories_arr.length();i++){
					categories.add(categories_arr.optInt(i));
				}
			}
			JSONArray category_tree_arr = json.optJSONArray("category_tree");
			List<Category> categorieTree = new ArrayList<Category>();
			if (category_tree_arr != null) {
				for (int i=0;i<category_tree_arr.length();i++){
					JSONObject category_tree_obj = category_tree_arr.optJSONObject(i);
					Category category = new Category();
					category.catId = category_tree_obj.optInt("catId");
					category.name = category_tree_obj.optString("name");
					categorieTree.add(category);
				}
			}
			// sales_ranks maps category ids, written as string keys, to ranks; only ids in the
			// category tree are looked up, so ranks for other ids are ignored and the order
			// follows the tree.
			JSONObject sales_ranks_obj = json.optJSONObject("sales_ranks");
			List<SalesRank> salesRanks = new ArrayList<SalesRank>();
			if (sales_ranks_obj != null) {
				for (Category category : categorieTree) {
					int salesRankValue = sales_ranks_obj.optInt(""+category.catId);
					// Example: tree [{catId 5}, {catId 9}] with sales_ranks {"5": 120} gives one
					// SalesRank for category 5 with rank 120; category 9 reads 0 and is skipped.
					if (salesRankValue > 0) {
						SalesRank salesRank = new SalesRank();
						salesRank.category = category;
						salesRank.rank = salesRankValue;
						salesRanks.add(salesRank);
					}
				}
			}
			// Holds at most two offers in fixed order: the amazon_price_current one first, then
			// the ebay_new_price_current one.
			List<Offer> offers = new ArrayList<Offer>();
			// A current price of 0, which is also the default for a missing key, produces no
			// offer.
			if (amazon_price_current > 0) {
				Offer offer = new Offer();
				offer.source = "amazon";
				// Offers are added only for dollar prices; for any other currency the Offer is
				// built and then discarded, so details.offers can be empty even when prices exist.
				if ("$".equals(currency) || "USD".equals(currency)) {
					offer.currency = "$";
					offer.preferred = true;
					// Dividing by 100.0f gives a float, so 1999 becomes 19.99.
					offer.price = amazon_price_current / 100.0f;
					offer.url = amazon_url;
					offer.inStock = true;
					offers.add(offer);
				}
			}
			if (ebay_new_price_current > 0) {
				Offer offer = new Offer();
				offer.source = "eBay";
				if ("$".equals(currency) || "USD".equals(currency)) {
					offer.currency = "$";
					offer.price = ebay_new_price_current / 100.0f;
					offer.url = ebay_new_url;
					offer.inStock = true;
					offers.add(offer);
				}
			}
			ProductDetails details = new ProductDetails();
			details.title = title;
			details.images = images;
			details.manufacturer = manufacturer;
			details.brand = brand;
			details.model = model;
			details.offers = offers;
			productInfo.asin = asin;
			productInfo.amazonUrl = amazon_url;
			productInfo.ebayNewUrl = ebay_new_url;
			productInfo.productGroup = product_group;
			productInfo.releaseDate = release_date;
			productInfo.rating = ratting;
			productInfo.features = features;
			productInfo.amazonPrices = amazon_prices;
			productInfo.ebayNewPrices = ebay_new_prices;
			productInfo.categories = categorieTree;
			productInfo.salesRanks = salesRanks;
			productInfo.details = details;
			} catch (JSONException e) {
				// The failure is only printed; because assignments come last, the caller gets a
				// ProductInfo with every field still at its default.
				e.printStackTrace();
			}
		return productInfo;
	}

}
