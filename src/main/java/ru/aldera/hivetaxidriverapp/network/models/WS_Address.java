/*
 * Gson model of an address split into street, settlement, area, city and city-district names plus
 * a map point, turned into display strings. Small per-level getters join a short type name with
 * its name. These combine into settlement/city and area/city-district pieces, then into one
 * locality string. getString, getStringAdressSearsh and getInfoWithCityname then add the street,
 * house, porch, flat, alias or free-text info on top. Several level getters replace a null
 * short-name field with "" as a side effect, so the object changes on first read.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;

public class WS_Address {

    @SerializedName("id")
    public Long id;
    @SerializedName("idEdit")
    public long idEdit;

    @SerializedName("point")
    public WS_AddressPoint point; // точка на карте
    @SerializedName("formatted")
    public String formatted; // Адрес полной строкой
    @SerializedName("shortName")
    public String shortName; // короткое название типа улица
    @SerializedName("name")
    public String name;
    @SerializedName("streetName")
    public String streetName; // название улицы
    @SerializedName("settlementName")
    public String settlementName; // поселок
    @SerializedName("settlementShortName")
    public String settlementShortName; // короткое название поселка (тип-тер тп)
    @SerializedName("areaName")
    public String areaName; // районное
    @SerializedName("areaShortName")
    public String areaShortName; // короткое название районное (тип-район)
    @SerializedName("cityName")
    public String cityName; // городское
    /**
     * Fields without SerializedName are still matched by Gson under their own field names.
     */
    public String cityShortName; // короткое название городского (тип-город)
    public String cityAreaName; // городской округ
    public String cityAreaShortName; // короткое название городского округа (тип-г округ))
    @SerializedName("info")
    public String info;

    public String aokrugName;
    public String aokrugShortName;
    public String regionName;// region
    public String regionShortName;

    public Long typeId;

    /**
     * Level codes run from region (1) down to street (7), with 0 meaning undefined.
     */
    public final static int ADDRESS_OBJECT_TYPE_UNDEFINED = 0;
    public final static int ADDRESS_OBJECT_TYPE_REGION = 1;
    public final static int ADDRESS_OBJECT_TYPE_AOKRUG = 2;
    public final static int ADDRESS_OBJECT_TYPE_AREA = 3;
    public final static int ADDRESS_OBJECT_TYPE_CITY = 4;
    public final static int ADDRESS_OBJECT_TYPE_CITY_AREA = 5;
    public final static int ADDRESS_OBJECT_TYPE_SETTLEMENT = 6;
    public final static int ADDRESS_OBJECT_TYPE_STREET = 7;

    /**
     * Builds an address only from a map point and alias, passing longitude first to keep GeoJSON
     * order; all name fields stay null, so only alias-based strings come out.
     */
    public WS_Address(LatLng latLng, String alias) {

        this.point = new WS_AddressPoint();
        point.alias = alias;
        point.point = new WS_AddressPoint.GjPoint(latLng.longitude, latLng.latitude);

    }

    // for deserilize
    public WS_Address() {
    }

    public WS_Address(long type) {
        idEdit = type;
    }

    /**
     * Returns "" rather than null when no street part exists. streetName wins over name, and
     * shortName is followed by a space. For example, shortName "st", name "Main" and streetName
     * null give "st Main", while shortName alone gives "st " with a trailing space.
     */
    public String getStreetString() {
        String street = "";
        if (shortName == null && name == null && streetName == null) {
            return street;
        }
        if (shortName != null) {
            street += shortName + " ";
        }
        if (name != null && streetName == null) {
            street += name;
        }
        if (streetName != null) {
            street += streetName;
        }
        return street;
    }

    /**
     * Null when settlementName is missing; otherwise short name, space, name, which starts with a
     * space when the short name was absent.
     */
    public String getSettlementString() {
        if (settlementShortName == null) {
            settlementShortName = "";
        }
        if (settlementName != null) {
            return settlementShortName + " " + settlementName;
        }
        return null;
    }


    /**
     * Unlike the other level getters, puts the name before the short name, e.g. "Central
     * district".
     */
    public String getAreaString() {
        if (areaShortName == null) {
            areaShortName = "";
        }
        if (areaName != null) {
            return areaName + " " + areaShortName;
        }
        return null;
    }


    public String getCityString() {
        if (cityShortName == null) {
            cityShortName = "";
        }
        if (cityName != null) {
            return cityShortName + " " + cityName;
        }
        return null;
    }

    public String getCityAreaString() {
        if (cityAreaShortName == null) {
            cityAreaShortName = "";
        }
        if (cityAreaName != null) {
            return cityAreaShortName + " " + cityAreaName;
        }
        return null;
    }

    /**
     * Joins city before settlement with ", "; whichever is null is dropped, and both null gives
     * null.
     */
    public String getCitySettlementString() {
        String ss1 = getSettlementString();
        String ss2 = getCityString();
        Log.d("err_null", "s=" + ss1);
        if (ss1 != null && ss2 != null) {
            return ss2 + ", " + ss1;
        } else if (ss1 != null) {
            return ss1;
        } else if (ss2 != null) {
            return ss2;
        }
        return null;
    }

    /**
     * Area first, then city district, with the same null rules as getCitySettlementString.
     */
    public String getAreaCityArea() {
        String sa1 = getAreaString();
        String sa2 = getCityAreaString();

        if (sa1 != null && sa2 != null) {
            return sa1 + ", " + sa2;
        } else if (sa1 != null) {
            return sa1;
        } else if (sa2 != null) {
            return sa2;
        }
        return null;
    }

    /**
     * Wraps the area part in parentheses after the city/settlement part, e.g. "city X, settlement
     * Y (area Z)"; with only an area it returns "(area Z)".
     */
    public String getCitySettAreaCityArea() {
        String sa1 = getCitySettlementString();
        String sa2 = getAreaCityArea();

        if (sa1 != null && sa2 != null) {
            return sa1 + " (" + sa2 + ")";
        } else if (sa1 != null) {
            return sa1;
        } else if (sa2 != null) {
            return "(" + sa2 + ")";
        }
        return null;
    }

    public String getAlias() {
        if (point == null) return null;
        return point.alias;
    }

    public String getExtName() {
        if (point == null) return null;
        return point.extName;
    }


    /**
     * True only when the point carries a raw name, which getHouseName parses as house JSON.
     */
    public boolean isName() {
        return point != null && point.name != null;
    }

    /**
     * Returns null when getStreetString is empty, so an address with only a house number yields
     * nothing. House parts are concatenated in the order viewHouse, house, then housing, building
     * and letter, each behind its localized label, forming one list entry. Porch and flat become
     * separate entries only when add_porch_apt is set. Entries are joined with ", ", e.g. "st
     * Main, 5, <flat label>12".
     */
    public String getStreetHomeString(boolean add_porch_apt){

        List<String> adrDetailList = new ArrayList<String>();
        String streetStr = getStreetString();
        if(streetStr != null && !"".equals(streetStr)){
            adrDetailList.add(streetStr);

            if (point != null) {
                WS_AddressPoint.HouseName hn = point.getHouseName();
                if (hn != null) {
                    String s = "";
                    if(hn.viewHouse != null){ s += hn.viewHouse; }
                    if (hn.house != null) { s += hn.house; }
                    if (hn.housing != null) { s += App.instance.getString(R.string.address_housing) + hn.housing; }
                    if (hn.building != null){  s += App.instance.getString(R.string.address_building) + hn.building;  }
                    if (hn.lit != null) {  s += App.instance.getString(R.string.address_lit) + hn.lit; }
                    if (!s.isEmpty()) {
                        adrDetailList.add(s);
                    }
                }

                WS_AddressPoint.Info in = point.getInfo();
                if (in != null && add_porch_apt) {

                    if (in.porch != null) {
                        adrDetailList.add(App.instance.getString(R.string.address_porch) + in.porch);

                    }
                    if (in.flat != null) {
                        adrDetailList.add(App.instance.getString(R.string.address_flat) + in.flat);

                    }
                }
            }
        }else{
            return null;
        }
        String adrDetail = TextUtils.join(", ", adrDetailList);
        return adrDetail;
    }

    // полный адрес (строка) с форматированием
    public String getStringAdressSearsh() {
        // Free-text info overrides the structured parts. Otherwise it falls back from street and
        // house with the alias in parentheses, to the alias, to extName, then to "".
        if(this.info != null && !this.info.isEmpty()){
            return getInfoWithCityname();
        }else{
            String streeStr = getStreetHomeString(false);
            if(streeStr != null){
                if (point != null && point.alias != null) {
                    streeStr += " (" + point.alias + ")";
                }
                return streeStr;
            }else if (getAlias() != null) {
                streeStr = getAlias();
                return streeStr;
            }else if(getExtName() != null){
                streeStr =  getExtName();
                return streeStr;
            }
            return "";
        }
    }

    /**
     * Returns info prefixed by the locality when info is set. Otherwise, when a city or settlement
     * exists, it prefixes the full locality string sgs2. sgs2 is then non-null too, because
     * getCitySettAreaCityArea returns the city/settlement part whenever it exists. The separator
     * is a space after a closing parenthesis and ", " otherwise. Without a locality it returns the
     * street plus alias; without a street it falls back to extName, else alias, plus the area part
     * in parentheses.
     */
    public String getString(boolean add_porch_apt){ // short
        String sgs = getCitySettlementString();
        String sgs2 = getCitySettAreaCityArea();
        if(this.info != null && !this.info.isEmpty()){
            return getInfoWithCityname();
        }else {
            String street = getStreetHomeString(add_porch_apt);

            // sgs only decides the branch; sgs2, which also carries the area part, is what gets
            // printed.
            if (sgs != null) {

                if (street != null) {
                    String res = sgs2 + ((sgs2.endsWith(")") || "".equals(street)) ? " " : ", ") + street;
                    if (point != null && point.alias != null) {
                        res += " (" + point.alias + ")";
                    }
                    return res;
                } else if (point != null && point.alias != null) {
                    return sgs2 + ((sgs2.endsWith(")") || "".equals(point.alias)) ? " " : ", ") + point.alias;
                } else {
                    return sgs2;//сокр вывод
                }
            } else if (street != null) {
                if (point != null && point.alias != null) {
                    street += " (" + point.alias + ")";
                }
                return street;
            }
            // extName is read after alias, so it wins when both exist.
            String neStr = "";
            if (getAlias() != null) {
                neStr = getAlias();
            }
            if (getExtName() != null) {
                neStr = getExtName();
            }
            String ares = getAreaCityArea();
            if (ares != null) {
                neStr += " (" + ares + ")";
            }
            return neStr;
        }
    }

    /**
     * Without a city or settlement it returns info unchanged. Otherwise it prefixes the full
     * locality, using a space after a closing parenthesis, e.g. "city X (area Z) gate 3".
     */
    public String getInfoWithCityname() {
        String cs = getCitySettlementString();
        String csA = getCitySettAreaCityArea();
        String ret = "";
        if(cs == null){
            return info;
        }else{
            ret = csA + (csA.endsWith(")") ? " " :  ", ") + info;
        }
        return ret;
    }

    public int getAddressType(){
        return ADDRESS_OBJECT_TYPE_REGION;
    }
}
