/*
 * Turns the account data the server sends at login (sub-users, homes, rooms) into the database
 * rows greenDAO stores.
 */
package com.normevik.elink.db;

import com.normevik.greendaolib.bean.Family;
import com.normevik.greendaolib.bean.Room;
import com.normevik.greendaolib.bean.User;
import com.normevik.httplib.app.bean.FamilyDataBean;
import com.normevik.httplib.app.bean.HttpUser;
import com.normevik.httplib.app.bean.RoomDataBean;

import java.util.ArrayList;
import java.util.List;

public class TableUtils {

    public static List<User> getUser(List<HttpUser> httpUsers) {
        List<User> users = new ArrayList<>();
        if (httpUsers == null) {
            return users;
        }
        for (HttpUser httpUser : httpUsers) {
            User user = new User();
            user.setSubUserId(httpUser.getSubUserId());
            user.setAppUserId(httpUser.getAppUserId());
            user.setNickname(httpUser.getNickname());
            user.setPhoto(httpUser.getPhoto());
            user.setSex(httpUser.getSex());
            user.setBirthday(httpUser.getBirthday());
            user.setHeight(httpUser.getHeight());
            user.setWeight(httpUser.getWeight());
            user.setHeightUnit(httpUser.getHeightUnit());
            user.setWeightUnit(httpUser.getWeightUnit());
            user.setCreateTime(httpUser.getCreateTime());
            user.setRelation(httpUser.getRelation());
            user.setUserFlag(httpUser.getUserFlag());
            users.add(user);
        }
        return users;
    }

    /** Every home gets the given selected flag. */
    public static List<Family> getFamily(List<FamilyDataBean> homes, int selected) {
        List<Family> families = new ArrayList<>();
        if (homes == null) {
            return families;
        }
        for (FamilyDataBean home : homes) {
            Family family = new Family();
            family.setHomeId(home.getHomeId());
            family.setAppUserId(home.getAppUserId());
            family.setHomeName(home.getHomeName());
            family.setCreateTime(home.getCreateTime());
            family.setHomeFlag(home.getHomeFlag());
            family.setSelected(selected);
            families.add(family);
        }
        return families;
    }

    public static List<Room> getRoom(List<RoomDataBean> roomBeans) {
        List<Room> rooms = new ArrayList<>();
        if (roomBeans == null) {
            return rooms;
        }
        for (RoomDataBean roomBean : roomBeans) {
            Room room = new Room();
            room.setRoomId(roomBean.getRoomId());
            room.setHomeId(roomBean.getHomeId());
            room.setRoomName(roomBean.getRoomName());
            room.setCreateTime(roomBean.getCreateTime());
            room.setRoomFlag(roomBean.getRoomFlag());
            rooms.add(room);
        }
        return rooms;
    }
}
