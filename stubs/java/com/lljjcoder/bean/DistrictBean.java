/*
 * Stand-in for CityPickerView (not served by any registry here): a district; the province-city
 * picker the app uses reports none.
 */
package com.lljjcoder.bean;

public class DistrictBean {
}
