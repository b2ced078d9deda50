/*
 * Plain holder for address data: province and city lists plus level, name, detail and phone, all
 * set through public fields.
 */
package app.address2;

import java.util.List;

public class AddressInfo {
  public List provinces;
  public List cities;
  public int level;
  public String name;
  public String detail;
  public String phone;

  public AddressInfo() {}

  public AddressInfo(List provinces, List cities) {
    this.provinces = provinces;
    this.cities = cities;
  }
}
