/*
 * Static lookup tables for countries, languages and vehicle number masks, filled once in the
 * static initializer and read by the public static methods. Flags, keyboard layouts, number
 * example images and the numeric code sets come from these fixed tables. Country names, phone
 * prefixes and phone masks are instead rebuilt on every call from the list returned by
 * ServiceLocator.getCities(). Lookups match keys exactly, so a missing key gives null, 0, false or
 * a fallback value depending on the method.
 */
package ru.aldera.hivetaxidriverapp.data;

import android.support.v4.util.ArrayMap;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.uztaxi.driver.R;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.registration.c.Country;

public class CountryCodes {

	
	
	/**
	 * Language codes accepted by isSupportedLanguage; the list is searched linearly with equals.
	 */
	private static ArrayList<String> supportedLanguages = new ArrayList<String>();
	private static ArrayList<String> phoneCountryIsos;
	/**
	 * Maps each two-letter code to its numeric code; getCountryCode and getCountryNameByCode read
	 * it in opposite directions.
	 */
	private static ArrayMap<String, Integer> countryCodeByIso;
	private static ArrayList<Long> numericCountryCodes;
	private static ArrayList<Long> specialCountryCodes;
	/**
	 * Keys mix country and language codes, so pairs such as "by" and "be" or "ge" and "ka" share
	 * one drawable.
	 */
	private static ArrayMap<String, Integer> flagByIso;
	/**
	 * Keys are exact mask strings, so spacing and hyphens must match; getNumberExampleImage
	 * consults this table only after its country-specific overrides.
	 */
	private static ArrayMap<String, Integer> numberExampleByMask;
	/**
	 * Keyed by the same numeric codes as numericCountryCodes; as a SparseIntArray it returns 0,
	 * not null, for an absent code.
	 */
	private static SparseIntArray flagByNumericCode;

	static {
    	supportedLanguages.add("ru");
    	supportedLanguages.add("pl");
    	supportedLanguages.add("ky");
    	supportedLanguages.add("kg");
    	supportedLanguages.add("az");
    	supportedLanguages.add("be");
    	supportedLanguages.add("en");
    	supportedLanguages.add("uk");
    	supportedLanguages.add("uz");
    	supportedLanguages.add("tr");
    	supportedLanguages.add("kk");
    	supportedLanguages.add("md");
    	supportedLanguages.add("am");
    	supportedLanguages.add("iq");
    	supportedLanguages.add("ka");
    	supportedLanguages.add("ro");
    	supportedLanguages.add("sys");
    	
    	specialCountryCodes = new ArrayList<Long>();
    	specialCountryCodes.add(949L); // TR
    	
    	countryCodeByIso = new ArrayMap<String, Integer>();
    	countryCodeByIso.put("ru", 643);
    	countryCodeByIso.put("pl", 616);
    	countryCodeByIso.put("by", 112);
    	countryCodeByIso.put("kz", 398);
    	countryCodeByIso.put("tr", 949);
    	countryCodeByIso.put("az", 944);
    	countryCodeByIso.put("ua", 980);
    	countryCodeByIso.put("uz", 860);
    	countryCodeByIso.put("md", 498);
    	countryCodeByIso.put("am", 51);
    	countryCodeByIso.put("iq", 368);
    	countryCodeByIso.put("kg", 417);
    	countryCodeByIso.put("ge", 268);
    	countryCodeByIso.put("cy", 196);
    	countryCodeByIso.put("ca", 124);
    	
    	phoneCountryIsos = new ArrayList<String>();
    	phoneCountryIsos.add("am");
    	phoneCountryIsos.add("pl");
    	phoneCountryIsos.add("az");
    	phoneCountryIsos.add("by");
    	phoneCountryIsos.add("ge");
    	phoneCountryIsos.add("iq");
    	phoneCountryIsos.add("kz");
    	phoneCountryIsos.add("ru");
    	phoneCountryIsos.add("tr");
    	phoneCountryIsos.add("ua");
    	phoneCountryIsos.add("uz");
    	phoneCountryIsos.add("kg");
    	phoneCountryIsos.add("ro");
    	phoneCountryIsos.add("md");
    	phoneCountryIsos.add("cy");
    	phoneCountryIsos.add("ca");

    	numericCountryCodes = new ArrayList<Long>();
    	numericCountryCodes.add(643L);
    	numericCountryCodes.add(944L);
    	numericCountryCodes.add(949L);
    	numericCountryCodes.add(112L);
    	numericCountryCodes.add(398L);
    	numericCountryCodes.add(1003L);
    	numericCountryCodes.add(980L);
    	numericCountryCodes.add(860L);
    	numericCountryCodes.add(498L);
    	numericCountryCodes.add(51L);
    	numericCountryCodes.add(368L);
    	numericCountryCodes.add(268L);
    	numericCountryCodes.add(368L);
    	numericCountryCodes.add(417L);
    	numericCountryCodes.add(196L);
    	numericCountryCodes.add(124L);
    	numericCountryCodes.add(616L);
    	
    	flagByIso = new ArrayMap<String, Integer>();
		flagByIso.put("ru", R.drawable.ru);
		flagByIso.put("pl", R.drawable.pl);
		flagByIso.put("ua", R.drawable.ua);
		flagByIso.put("by", R.drawable.by);
		flagByIso.put("be", R.drawable.by);
		flagByIso.put("kz", R.drawable.kz);
		flagByIso.put("kk", R.drawable.kz);
    	flagByIso.put("us", R.drawable.us);
    	flagByIso.put("en", R.drawable.us);
    	flagByIso.put("tr", R.drawable.tr);
    	flagByIso.put("az", R.drawable.az);
    	flagByIso.put("uz", R.drawable.uz);
    	flagByIso.put("md", R.drawable.md);
    	flagByIso.put("am", R.drawable.am);
    	flagByIso.put("iq", R.drawable.iq);
    	flagByIso.put("ge", R.drawable.ge);
    	flagByIso.put("ka", R.drawable.ge);
    	flagByIso.put("ro", R.drawable.ro);
    	flagByIso.put("kg", R.drawable.kg);
    	flagByIso.put("ca", R.drawable.ca);
		
		flagByNumericCode = new SparseIntArray();
		flagByNumericCode.put(268, R.drawable.ge);
		flagByNumericCode.put(616, R.drawable.pl);
		flagByNumericCode.put(643, R.drawable.ru);
		flagByNumericCode.put(944, R.drawable.az);
		flagByNumericCode.put(949, R.drawable.tr);
		flagByNumericCode.put(112, R.drawable.by);
		flagByNumericCode.put(398, R.drawable.kz);
		flagByNumericCode.put(1003, R.drawable.my);
		flagByNumericCode.put(980, R.drawable.ua);
		flagByNumericCode.put(860, R.drawable.uz);
		flagByNumericCode.put(498, R.drawable.md);
		flagByNumericCode.put(51, R.drawable.am);
		flagByNumericCode.put(368, R.drawable.iq);
		flagByNumericCode.put(417, R.drawable.kg);
		flagByNumericCode.put(124, R.drawable.ca);
		
    	numberExampleByMask = new ArrayMap<String, Integer>();
    	numberExampleByMask.put("## UU ####", R.drawable.turkey_number_example1);
    	numberExampleByMask.put("## UUU ##", R.drawable.turkey_number_example2);
    	numberExampleByMask.put("## UUU ###", R.drawable.turkey_number_example3);
    	numberExampleByMask.put("## U ####", R.drawable.turkey_number_example4);
    	numberExampleByMask.put("## U #####", R.drawable.turkey_number_example5);
    	numberExampleByMask.put("##-UU-###", R.drawable.az_number_example);
    	numberExampleByMask.put("U ### UU ##", R.drawable.reg_num_ru2);
    	numberExampleByMask.put("UU #### UU", R.drawable.ua1);
    	numberExampleByMask.put("UU #### U", R.drawable.ua4);
    	numberExampleByMask.put("### ## UU", R.drawable.ua6);
    	numberExampleByMask.put("U ### UU ###", R.drawable.reg_num_ru3);
    	numberExampleByMask.put("# UUU ####", R.drawable.reg_num_by_0);
    	numberExampleByMask.put("#### UU-#", R.drawable.reg_num_by_1);
    	numberExampleByMask.put("### UUU ##", R.drawable.reg_num_kz_3u);
    	numberExampleByMask.put("U ### UU", R.drawable.reg_num_kz1);
    	numberExampleByMask.put("U ### UUU", R.drawable.reg_num_kz2);
    	numberExampleByMask.put("##-## UUU", R.drawable.reg_num_ussr_black);
    	numberExampleByMask.put("U #### UU", R.drawable.reg_num_ussr_white);
    	numberExampleByMask.put("UU ####", R.drawable.reg_num_mal1);
    	numberExampleByMask.put("UUU ####", R.drawable.reg_num_mal2);
    	numberExampleByMask.put("## ### UUU", R.drawable.uz_number_02);
    	numberExampleByMask.put("## U ### UU", R.drawable.uz_number);
    	numberExampleByMask.put("UUU ###", R.drawable.md_number_example_1);
    	numberExampleByMask.put("U UU ###", R.drawable.md_number_example_2);
    	numberExampleByMask.put("### UU ##", R.drawable.am_02);
    	numberExampleByMask.put("## UU ###", R.drawable.am_1);
    	numberExampleByMask.put("### UU", R.drawable.kg_0);
    	numberExampleByMask.put("#### UU", R.drawable.kg_1);
    	numberExampleByMask.put("U #### U", R.drawable.kg_2);
    	numberExampleByMask.put("## ### UU", R.drawable.kg_4);
    	numberExampleByMask.put("## ### UUU", R.drawable.kg_5);
    	numberExampleByMask.put("UU-###-UU", R.drawable.ge_0);
    	numberExampleByMask.put("UUU-###", R.drawable.ge_1);
    	numberExampleByMask.put("### UUU", R.drawable.ca_temp);


	}

	public static boolean isSupportedLanguage(String isoLang) {
		return supportedLanguages.contains(isoLang);
	}
	
    public static String formatPhoneWithSpaces(String number) {
    	char[] chars = number.toCharArray();
    	// The first character is copied before the loop, which then only appends from index 1, so
    	// number must hold at least one character.
    	StringBuilder sb = new StringBuilder("" + chars[0]);
    	// 1 for a digit, -1 otherwise; a space goes where the kind changes
    	int previousKind = -1;
    	for (int i = 0; i < chars.length; i++) {
    		int kind = -1;
    		try {
    			// A character counts as a digit when parseInt accepts it; any exception marks it
    			// as a non-digit.
    			Integer.parseInt("" + chars[i]);
    			kind = 1;
    		} catch (Exception e) {}
    		if (i != 0) {
    			// The product is negative only when one side is a digit and the other is not, e.g.
    			// "AB12" becomes "AB 12" and "12AB3" becomes "12 AB 3".
    			if (previousKind * kind < 0) {
    				sb.append(" ");
    			}
    			sb.append(chars[i]);
    		}
    		previousKind = kind;
    	}
    	
    	return sb.toString();        	    
    }
	
	public static int getKeyboardLayout(Long countryCode) {
		// The Long is unboxed for each comparison, so a null countryCode throws; codes other than
		// 51 and 643 fall back to the en_all layout.
		if (countryCode == 51) {
			return R.xml.am_kbd;
		} 
		else if (countryCode == 643) {
			return R.xml.rus_kbd;
		} else {
			return R.xml.en_all;
		}		
	}
	
    public static Integer getNumberExampleImage(String numberMask, long countryCode) {
    	// Country-specific overrides are checked first because the same mask maps to different
    	// images per country; e.g. "### UU ##" gives reg_num_kz_2u for 398, am_02 for 51 and null
    	// for any other code, even though the table holds an entry for that mask.
    	if ("## ### UUU".equals(numberMask) && countryCode == 860) {
    		return R.drawable.uz_number_02;
    	}
    	else if ("### UU ##".equals(numberMask) && countryCode == 398) {
    		return R.drawable.reg_num_kz_2u;
    	} else if ("U #### UU".equals(numberMask) && countryCode == 417) {
    		return R.drawable.kg_3;
    	} 
    	else if ("### UU ##".equals(numberMask) && countryCode == 51) {
    		return R.drawable.am_02;
    	} 
    	else if ("### UU ##".equals(numberMask)) {
    		return null;
    	}
    	
    	// Other masks ignore the country code entirely; an unknown mask returns null.
    	return numberExampleByMask.get(numberMask);
    }
	
	public static Integer getFlagByIso(String isoLang) {
		return flagByIso.get(isoLang);
	}
	
	public static Integer getFlagByNumericCode(int code) {
		// An absent code yields 0 (boxed), unlike getFlagByIso, which returns null.
		return flagByNumericCode.get(code);
	}
   
	public static boolean isNumericCountryCode(long countryCode) {
        // The long is boxed to Long, so Long.equals matches the stored entries.
        return numericCountryCodes.contains(countryCode);
    }
    
	public static boolean isPhoneCountryIso(String iso) {
		return phoneCountryIsos.contains(iso);
	}
    
    public static boolean isSpecialCountryCode(long countryCode) {
        return specialCountryCodes.contains(countryCode);
    }
    
    
    public static String getCountryNameByCode(int countryCode) {
    	// Scans the table for the first entry whose numeric value equals the code, then looks its
    	// two-letter key up in a freshly built name map; the result is null when either the code
    	// or the name is absent.
    	for (Map.Entry<String, Integer> e : countryCodeByIso.entrySet()) {
    		if (countryCode == e.getValue()) {
    			String isoCode = e.getKey();
    			return buildCountryNames().get(isoCode);
    		}
    	}
    	return null;
    }
    
    private static ArrayMap<String, String> buildCountryNames() {
    	// Built anew on every call from the current city list; when two entries share an isoCode,
    	// the later name wins.
    	ArrayMap<String, String> countryNames = new ArrayMap<String, String>();
		
		// Unlike getPhoneCodePrefix, there is no null check here, so the city list must be
		// non-null.
		List<Country> countries = ServiceLocator.getCities();
		
		for (Country c : countries) {
			countryNames.put(c.isoCode, c.name);
		}
		
		return countryNames;
    }
    
    public static String getCountryName(String shortCode){
    	ArrayMap<String, String> buildCountryNames = buildCountryNames();
    	
    	String name = buildCountryNames.get(shortCode);
		// Missing names become an empty string, whereas getCountryNameByCode returns null.
		if(name == null) {
			name = "";
		}
		
		return name;
    }
    
    public static int getCountryCode(String isoCode) {
    	// The Integer is unboxed on return, so isoCode must be a key of countryCodeByIso.
    	return countryCodeByIso.get(isoCode);
    }
    
    public static String getPhoneCodePrefix(String isoCode) {
        ArrayMap<String, String> phoneCodePrefix = new ArrayMap<String, String>();
        
        List<Country> countries = ServiceLocator.getCities();
        if(countries == null) {
        	return null;
        }
        
        for (Country c : countries) {
        	// phoneCode is prefixed with a plus sign, so a phoneCode of 7 gives "+7".
        	phoneCodePrefix.put(c.isoCode, "+" + c.phoneCode);
        }

        // Null is returned both when the city list is null and when no country has this isoCode.
        if (!phoneCodePrefix.containsKey(isoCode)) {
            return null;
        }

        return phoneCodePrefix.get(isoCode);
    }
    
    public static String getPhoneMask(String isoCode) {
    	ArrayMap<String, String> phoneMask = new ArrayMap<String, String>();
    	
    	List<Country> countries = ServiceLocator.getCities();
    	
    	for (Country c : countries) {
    		String isoCod = c.isoCode;
    		String mask = c.phoneMask;
    		// Countries without a mask are skipped, so they take the 20-character fallback below.
    		if(mask != null) {
    			// Each x becomes #, e.g. "(xx) xxx" is stored as "(##) ###".
    			phoneMask.put(isoCod, mask.replace("x", "#"));
    		}
        }
    	
    	String prefix = phoneMask.get(isoCode);
        if (prefix == null) {
            return "####################";
        }
        
        // Ten more # positions follow the country mask after a space, giving "(##) ### ##########"
        // for the example above.
        return prefix + " ##########";
    }
    
    public static String getIsoByPhonePrefix(String phone) {
    	// Matches anywhere in the string with contains, and the first matching branch wins, which
    	// is why "+7(7" must precede "+7": "+7(727)..." gives "kz" while "+7(912)..." gives "ru".
    	if (phone.contains("+7(7")) {
    		return "kz";
    	}
    	else if (phone.contains("+7")) {
    		return "ru";
    	}
    	else if (phone.contains("+375")) {
    		return "by";
    	} 
    	else if (phone.contains("+1")) {
    		return "ca";
    	} 
    	else if (phone.contains("+90")) {
    		return "tr";
    	} 
    	else if (phone.contains("+994")) {
    		return "az";
    	} 
    	else if (phone.contains("+380")) {
    		return "ua";
    	}
    	else if (phone.contains("+998")) {
			return "uz";
		}
    	else if (phone.contains("+60")) {
    		return "my";
    	} 
    	else if (phone.contains("+373")) {
    		return "md";
    	} 
    	else if (phone.contains("+374")) {
    		return "am";
    	}
    	else if (phone.contains("+964")) {
    		return "iq";
    	}
    	else if (phone.contains("+995")) {
    		return "ge";
    	}
    	else if (phone.contains("+40")) {
    		return "ro";
    	}
    	else if (phone.contains("+996")) {
    		return "kg";
    	}
    	else if (phone.contains("+357")) {
    		return "cy";
    	}
    	// Numbers matching none of the listed prefixes give null.
    	return null;
    } 
    
    
}
