/*
 * Keeps ad and app bookkeeping in the key-value store reached through Tool: named string sets of
 * package names or ad tags, per-key timestamps, award values, and per-tag click and download
 * counters. Derived entries join a base key to a suffix such as "_time", "_click", "_download" or
 * "_awardNum", so each put and get pair must use the same base key. The two addPosition methods
 * fill the counters and tag set that getJSONArrayForPositionSet later drains into a report and
 * resets.
 */
package com.cyvebex.tool;

import java.util.Date;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeData {

	public static String key_waitAppSet = "waitAppSet";  //去下载的appSet

	public static String key_finishAppSet = "finishAppSet";  //已完成的appSet
    public static String key_waitAppSetFb = "waitAppSetFacebook";

    public static String key_cbWaitAppSet = "cb_waitAppSet";

    /**
     * Holds each ad tag counted since the last report; the addPosition methods insert into it and
     * the report empties it.
     */
    public static String key_adPositionSet  = "cb_adPositionClickSet";   //广告位set

	public static Set<String> getAppSet(String key){
		 return  Tool.getStringSetForKey(key);
	}
	public static void removeAllForAppSet(String key){
		Tool.putStringSetForKey(key, null);
	}
	/**
	 * Read, change, write back: the change counts only once the set is put again, and a pack not
	 * in the set leaves it as it was.
	 */
	public static void removePackNameForAppSet(String key, String pack){
		Set<String> set = Tool.getStringSetForKey(key);
		set.remove(pack);
		Tool.putStringSetForKey(key, set);
	}
	public static void addPackNameForAppSet(String key, String pack){
		Set<String> set = Tool.getStringSetForKey(key);
		set.add(pack);
		Tool.putStringSetForKey(key, set);
	}

	/**
	 * Each tag becomes {"tag","view","download"}, with "view" taken from the click counter; both
	 * counters are set to 0 as they are read, so each count is reported once. An exception stops
	 * the loop and returns the tags built so far, and the tag set is then left uncleared.
	 */
	public static JSONArray getJSONArrayForPositionSet() {
		JSONArray jsonArray = new JSONArray();
		try {
			Set<String> positionSet = getAppSet(key_adPositionSet);
			for (String key : positionSet) {
				JSONObject json = new JSONObject();
				json.put("tag", key);
				Tool.log_v("adstat", "tag:" + json.toString());

				int viewNum = Tool.getIntForKey(key + "_click");
				Tool.putIntForKey(key + "_click", 0);
				json.put("view", viewNum);
				Tool.log_v("adstat", "view:" + json.toString());

				int downNum = Tool.getIntForKey(key + "_download");
				Tool.putIntForKey(key + "_download", 0);
				json.put("download", downNum);
				Tool.log_v("adstat", "download:" + json.toString());

				jsonArray.put(json);
				Tool.log_v("adstat", "array:" + jsonArray.toString());
			}
			Tool.putStringSetForKey(key_adPositionSet, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonArray;
	}

	/**
	 * Registers the tag so the next report includes it, then raises its click counter by one, e.g.
	 * a stored 4 becomes 5.
	 */
	public static void addPositionClickSet(String pack) {
		Set<String> set = Tool.getStringSetForKey(key_adPositionSet);
		set.add(pack);
		Tool.putStringSetForKey(key_adPositionSet, set);
		int num = Tool.getIntForKey(pack + "_click");
		int count = num + 1;
		Tool.putIntForKey(pack + "_click", count);
		Tool.log_v("adstat", "点击chartboot次数:" + count);
	}

	public static void addPositionDownloadSet(String pack) {
		Set<String> set = Tool.getStringSetForKey(key_adPositionSet);
		set.add(pack);
		Tool.putStringSetForKey(key_adPositionSet, set);
		int num = Tool.getIntForKey(pack + "_download");
		int count = num + 1;
		Tool.putIntForKey(pack + "_download", count);
		Tool.log_v("adstat", "下载chartboot次数:" + count);
	}

    /**
     * Stores whole hours since the epoch (milliseconds / 3600000).
     */
    public static void putTimeForApp(String key){
		long time = new Date().getTime()/3600000;
		Tool.putLongForKey(key+"_time", time);
	}
	public static boolean isOverdueForApp(String key){
	    long now = new Date().getTime()/3600000;
		long oldTime = Tool.getLongForKey(key+"_time");
		// Overdue after more than 12 whole hours, e.g. stored 100 and now 113 gives 13, true,
		// while 112 gives false; a clock set back before the stored hour also counts as overdue.
		if(now-oldTime>12 || now < oldTime){
			return true;
		}else{
			return false;
		}
	}

    public static void putTimeForString(String key){
        long time = new Date().getTime()/1000;
        Tool.putLongForKey(key+"_time", time);
    }
    /**
     * Same test in seconds against the caller's limit, e.g. limit 60, stored 1000, now 1061 gives
     * 61 > 60, true; the time must come from putTimeForString, since putTimeForApp stores hours
     * under the same "_time" key.
     */
    public static boolean isOverdueForString(String key, int time){
        long now = new Date().getTime()/1000;
        long oldTime = Tool.getLongForKey(key+"_time");
        long inte = now-oldTime;
        Tool.log_v("adstat","key:"+key+"时间间隔:"+inte);
        if(inte > time || now < oldTime){
            return true;
        }else{
            return false;
        }
    }




	public static void putAwardNumForApp(String key, int i){
		Tool.putIntForKey(key+"_awardNum", i);
	}
	public static int getAwardNumForApp(String key){
		return Tool.getIntForKey(key+"_awardNum");
	}

	public static void  putAwardDescribeForApp(String key, String describe){
		Tool.putStringForKey(key+"_awardDescribe", describe);
	}
	public static String getAwardDescribeForApp(String key){
		return Tool.getStringForKey(key+"_awardDescribe");
	}

	/**
	 * A missing set counts as not holding pack; otherwise a linear search with equals.
	 */
	public static Boolean isPackNameForAppSet(String key, String pack){
		Set<String> set = Tool.getStringSetForKey(key);
        if(set == null){
            return false;
        }
		for(String pp : set){
			if(pp.equals(pack)){
				return true;
			}
		}
		return false;
	}
}
