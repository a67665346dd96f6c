/*
 * Mutable record of one postcode lookup: province, address and code.
 */
package app.postcode;

public final class PostCodeResult {
   public String province;
   public String address;
   public String code;
}
