/*
 * Keeps one greenDAO session over the app's SQLite database and offers create, read, update and
 * delete calls for users, families (homes), rooms and devices. It also gives static access to a
 * set of feature-specific helpers built on the same session. init must run once before anything
 * else: it builds the singleton, whose constructor opens the database, takes the four core DAOs
 * and creates every static helper. Families own rooms through HomeId and rooms own devices through
 * RoomId, so cascading deletes walk that chain from the top down, and deleting a room moves its
 * devices to the family's main room. Most reads call detachAll first, so they return rows freshly
 * loaded from the database instead of objects cached in the DAO's identity scope.
 */
package com.normevik.greendaolib.db;

import android.content.Context;
import android.database.Cursor;

import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.bean.Family;
import com.normevik.greendaolib.bean.Room;
import com.normevik.greendaolib.bean.User;
import com.normevik.greendaolib.config.DBConfig;
import com.normevik.greendaolib.dao.CustomizeInfoDao;
import com.normevik.greendaolib.dao.DaoMaster;
import com.normevik.greendaolib.dao.DaoSession;
import com.normevik.greendaolib.dao.DeviceDao;
import com.normevik.greendaolib.dao.FamilyDao;
import com.normevik.greendaolib.dao.RoomDao;
import com.normevik.greendaolib.dao.UserDao;
import com.normevik.greendaolib.utils.DbLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class DBHelper {
    private static String TAG = DBHelper.class.getCanonicalName();
    private AsyncSession mAsyncSession;
    private DaoSession mDaoSession;
    private UserDao mUserDao;
    private FamilyDao mFamilyDao;
    private RoomDao mRoomDao;
    private DeviceDao mDeviceDao;
    /**
     * volatile makes the object written inside init's synchronized block visible to threads that
     * read instance without taking the lock, which double-checked locking depends on.
     */
    private volatile static DBHelper instance = null;
    /**
     * These helpers are static but only assigned by the constructor, so each getter returns null
     * until init has run. All of them share the single DaoSession: some take a specific DAO from
     * it and others the whole session.
     */
    private static DBCustomizeHelper sDBCustomizeHelper;
    private static DBElectricScooterHelper dbElectricScooterHelper;
    private static DBScooterNaviInfoHelper dbScooterNaviInfoHelper;
    private static DbCustomRingingHelper dbCustomRingingHelper;
    private static DbCodeTableHelper dbCodeTableHelper;
    private static DbCodeTableDeviceHelper dbCodeTableDeviceHelper;
    private static DbEmergencyContactsHelper dbEmergencyContactsHelper;
    private static DbSubDeviceHelper dbSubDeviceHelper;

    private static DbCodeTablePressureTestHelper dbCodeTablePressureTestHelper;
    private static DbCodeTableLocationRecordHelper dbCodeTableLocationRecordHelper;
    private static DbCodeTableGpsLoadHelper dbCodeTableGpsLoadHelper;
    private static RecordDetailSyncStore recordDetailSyncStore;


    //非共享设备的共享ID
    public static final long NO_SHARE_DEVICE_ID = 0L;
    //共享设备的Room ID
    public static final long SHARE_DEVICE_ROOM_ID = 0L;
    //共享设备的用户ID
    public static final long SHARE_DEVICE_USER_ID = 0L;


    /**
     * Runs once, from init. Every DAO and helper is taken from one session, so they all share the
     * same identity scope and database connection. The QueryBuilder flags are static and global,
     * turning off SQL and bound-value logging for every query builder in the process.
     */
    private DBHelper(Context context) {
        mDaoSession = getDaoSession(context);
        mAsyncSession = mDaoSession.startAsyncSession();
        mFamilyDao = mDaoSession.getFamilyDao();
        mRoomDao = mDaoSession.getRoomDao();
        mDeviceDao = mDaoSession.getDeviceDao();
        mUserDao = mDaoSession.getUserDao();
        CustomizeInfoDao dao = mDaoSession.getCustomizeInfoDao();
        sDBCustomizeHelper = new DBCustomizeHelper(dao);
        dbElectricScooterHelper = new DBElectricScooterHelper(mDaoSession.getElectricScooterDataDao());
        dbScooterNaviInfoHelper = new DBScooterNaviInfoHelper(mDaoSession.getScooterNaviInfoDataDao());
        dbCustomRingingHelper = new DbCustomRingingHelper(mDaoSession);
        dbCodeTableHelper = new DbCodeTableHelper(mDaoSession);
        dbCodeTableDeviceHelper = new DbCodeTableDeviceHelper(mDaoSession);
        recordDetailSyncStore = new RecordDetailSyncStore(mDaoSession.getCodeTableRecordDetailSyncStateDataDao());
        dbEmergencyContactsHelper = new DbEmergencyContactsHelper(mDaoSession);
        dbSubDeviceHelper = new DbSubDeviceHelper(mDaoSession);
        dbCodeTablePressureTestHelper = new DbCodeTablePressureTestHelper(mDaoSession);
        dbCodeTableLocationRecordHelper = new DbCodeTableLocationRecordHelper(mDaoSession);
        dbCodeTableGpsLoadHelper= new DbCodeTableGpsLoadHelper(mDaoSession);

        QueryBuilder.LOG_SQL = false;
        QueryBuilder.LOG_VALUES = false;
        DbLog.init(false);
    }

    /**
     * Returns null until init(Context) has been called, so callers must not use it earlier.
     */
    public static DBHelper getInstance() {
        return instance;
    }

    public static DBCustomizeHelper getCustomize() {
        return sDBCustomizeHelper;
    }

    public static DBElectricScooterHelper getDbElectricScooterHelper() {
        return dbElectricScooterHelper;
    }

    public static DBScooterNaviInfoHelper getDbScooterNaviInfoHelper() {
        return dbScooterNaviInfoHelper;
    }

    public static DbCustomRingingHelper getDbCustomRingingHelper() {
        return dbCustomRingingHelper;
    }

    public static DbCodeTableHelper getDbCodeTableHelper() {
        return dbCodeTableHelper;
    }

    public static DbCodeTableDeviceHelper getDbCodeTableDeviceHelper() {
        return dbCodeTableDeviceHelper;
    }

    public static RecordDetailSyncStore getRecordDetailSyncStore() {
        return recordDetailSyncStore;
    }

    public static DbEmergencyContactsHelper getDbEmergencyContactsHelper() {
        return dbEmergencyContactsHelper;
    }

    public static DbSubDeviceHelper getDbSubDeviceHelper() {
        return dbSubDeviceHelper;
    }

    public static DbCodeTablePressureTestHelper getDbCodeTablePressureTestHelper() {
        return dbCodeTablePressureTestHelper;
    }

    public static DbCodeTableLocationRecordHelper getDbCodeTableLocationRecordHelper() {
        return dbCodeTableLocationRecordHelper;
    }

    public static DbCodeTableGpsLoadHelper getDbCodeTableGpsLoadHelper() {
        return dbCodeTableGpsLoadHelper;
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads that both saw null from building two
     * instances. Later calls with another Context are ignored.
     */
    public static void init(Context context) {
        if (instance == null) {
            //加锁
            synchronized (DBHelper.class) {
                if (instance == null) {
                    instance = new DBHelper(context);
                }
            }
        }
    }

    /**
     * Write-ahead logging is switched on before getWritableDb, so the connection opens in WAL mode
     * and reads can run while a write is in progress. The returned session is the one every DAO in
     * this class comes from.
     */
    private DaoSession getDaoSession(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DBConfig.DB_NAME);
        helper.setWriteAheadLoggingEnabled(true);
        Database db = helper.getWritableDb();
        return new DaoMaster(db).newSession();
    }

    /**
     * insertOrReplaceInTx writes inside a transaction and replaces any row with the same primary
     * key, so calling it again with an existing user updates that user instead of failing.
     */
    public void addUser(User user) {
        if (mUserDao != null) {
            mUserDao.insertOrReplaceInTx(user);
        }
    }

    /**
     * The whole list goes in one transaction, so either every user is written or, on failure,
     * none.
     */
    public void addUser(List<User> user) {
        if (mUserDao != null) {
            mUserDao.insertOrReplaceInTx(user);
        }
    }

    public void deleteUser(User user) {
        if (mUserDao != null) {
            mUserDao.delete(user);
        }
    }

    /**
     * Removes every user row without touching families, rooms or devices; clean does the full
     * wipe.
     */
    public void deleteAllUser() {
        if (mUserDao != null) {
            mUserDao.deleteAll();
        }
    }

    /**
     * Returns null only when the DAO is missing; an empty table gives an empty list.
     */
    public List<User> findUser() {
        List<User> users = null;
        if (mUserDao != null) {
            mUserDao.detachAll();
            QueryBuilder userQueryBuilder = mUserDao.queryBuilder();
            users = userQueryBuilder.list();
        }
        return users;
    }

    /**
     * 查询用户数量
     */
    public int findUserNum() {
        // The count comes from loading every user and taking the list size, so the cost grows with
        // the table. A missing DAO gives 0.
        List<User> users = null;
        if (mUserDao != null) {
            mUserDao.detachAll();
            QueryBuilder userQueryBuilder = mUserDao.queryBuilder();
            users = userQueryBuilder.list();
        }
        if (users == null) {
            return 0;
        }
        return users.size();
    }

    /**
     * The main user is the first row with UserFlag equal to 1. If several rows are flagged,
     * database order decides which one is returned; null means none is flagged.
     */
    public User findUserMain() {
        List<User> users;
        if (mUserDao != null) {
            mUserDao.detachAll();
            QueryBuilder userQueryBuilder = mUserDao.queryBuilder();
            userQueryBuilder.where(UserDao.Properties.UserFlag.eq(1));
            users = userQueryBuilder.list();
            if (users != null && users.size() > 0) {
                return users.get(0);
            }
        }
        return null;
    }


    /**
     * unique() returns null when no user has this SubUserId and throws if more than one row
     * matches, so SubUserId has to be unique across users.
     */
    public User findUserId(long SUBUserId) {
        User user = null;
        if (mUserDao != null) {
            mUserDao.detachAll();
            QueryBuilder userQueryBuilder = mUserDao.queryBuilder();
            userQueryBuilder.where(UserDao.Properties.SubUserId.eq(SUBUserId));
            user = (User) userQueryBuilder.unique();
        }
        return user;
    }

    /**
     * 查询没有生日的用户
     *
     * @return
     */
    public List<User> findNoBirthUser() {
        List<User> users = null;
        if (mUserDao != null) {
            mUserDao.detachAll();
            QueryBuilder userQueryBuilder = mUserDao.queryBuilder();
            // whereOr matches users whose Birthday is either 1900-01-01 or an empty string; this
            // method treats both values as having no birthday.
            userQueryBuilder.whereOr(UserDao.Properties.Birthday.eq("1900-01-01"), UserDao.Properties.Birthday.eq(""));
            users = userQueryBuilder.list();
        }
        return users;
    }

    /**
     * update writes by primary key, so the user must already be stored with its key set.
     */
    public void updateUser(User user) {
        if (mUserDao != null) {
            mUserDao.update(user);
        }
    }

    public void addFamily(Family family) {
        if (mFamilyDao != null) {
            mFamilyDao.insertOrReplaceInTx(family);
        }
    }

    public void addFamily(List<Family> family) {
        if (mFamilyDao != null) {
            mFamilyDao.insertOrReplaceInTx(family);
        }
    }

    public void deleteFamily(Family family) {
        if (mFamilyDao != null) {
            mFamilyDao.delete(family);
        }
    }

    /**
     * Deletion runs top-down. Rooms and their devices go first through deleteRoomFamily, which
     * still needs the family's rooms in order to find the devices, and only then is the family row
     * deleted. The bulk delete bypasses the identity scope, so detachAll drops any cached Family
     * objects that would otherwise outlive their rows.
     */
    public void deleteFamily(long familyId) {
        if (mFamilyDao != null) {
            deleteRoomFamily(familyId);
            mFamilyDao.queryBuilder().where(FamilyDao.Properties.HomeId.eq(familyId)).buildDelete().executeDeleteWithoutDetachingEntities();
            mFamilyDao.detachAll();
        }
    }

    public void deleteAllFamily() {
        if (mFamilyDao != null) {
            mFamilyDao.deleteAll();
        }
    }

    /**
     * There is no detachAll here, so a Family already cached in the session is returned as that
     * same object. unique() throws if two families share the HomeId.
     */
    public Family findFamily(long familyId) {
        if (mFamilyDao != null) {
            QueryBuilder familyQueryBuilder = mFamilyDao.queryBuilder();
            familyQueryBuilder.where(FamilyDao.Properties.HomeId.eq(familyId));
            return (Family) familyQueryBuilder.unique();
        }
        return null;
    }

    /**
     * The main family is the first row with HomeFlag equal to 1. The query runs once for the size
     * check and again to read the element.
     */
    public Family findFamilyMain() {
        if (mFamilyDao != null) {
            QueryBuilder familyQueryBuilder = mFamilyDao.queryBuilder();
            familyQueryBuilder.where(FamilyDao.Properties.HomeFlag.eq(1));
            if (familyQueryBuilder.list().size() > 0) {
                Family family = (Family) familyQueryBuilder.list().get(0);
                return family;
            }
        }
        return null;
    }


    /**
     * Returns every family of every user, in no set order; returns null only when the DAO is
     * missing.
     */
    public List<Family> findFamilyList() {
        if (mFamilyDao != null) {
            List<Family> list = mFamilyDao.queryBuilder().list();
            return list;
        }
        return null;
    }

    public void updateFamily(Family family) {
        if (mFamilyDao != null) {
            mFamilyDao.update(family);
        }
    }

    /**
     * Renames the family in place; an unknown familyId does nothing.
     */
    public void updateFamily(long familyId, String name) {
        if (mFamilyDao != null) {
            Family family = findFamily(familyId);
            if (family != null) {
                family.setHomeName(name);
                mFamilyDao.update(family);
            }
        }
    }

    /**
     * Writes the whole list in one transaction, so updateFamilySelect changes all selection flags
     * together.
     */
    private void updateFamily(List<Family> family) {
        if (mFamilyDao != null) {
            mFamilyDao.updateInTx(family);
        }
    }

    /**
     * At most one family ends up with Selected set to 1. Example: families 10, 11 and 12 with
     * familyId 11 become 0, 1, 0; an unknown id leaves all three at 0.
     */
    public void updateFamilySelect(long familyId) {
        List<Family> families = findFamilyList();
        if (families != null) {
            for (Family f : families) {
                if (f.getHomeId() == familyId) {
                    f.setSelected(1);
                } else {
                    f.setSelected(0);
                }
            }
            updateFamily(families);
        }

    }


    public void addRoom(Room room) {
        if (mRoomDao != null) {
            mRoomDao.insertOrReplaceInTx(room);
        }
    }

    public void addRoom(List<Room> rooms) {
        if (mRoomDao != null) {
            mRoomDao.insertOrReplaceInTx(rooms);
        }
    }

    public void deleteRoom(Room room) {
        if (mRoomDao != null) {
            mRoomDao.delete(room);
        }
    }

    /**
     * Devices in the deleted room are moved to the family's main room (RoomFlag 1) before the room
     * row is deleted. When the deleted room is itself the main room, or the family has no main
     * room, the devices keep the old RoomId. The device list is read before the delete, while the
     * room still exists.
     */
    public void deleteRoom(long roomId, long homeId) {
        if (mRoomDao != null) {
            List<Device> devices = findDeviceList(roomId);
            Room mRoom = findRoomMain(homeId);
            if (mRoom != null) {
                if (mRoom.getRoomId() != roomId && devices != null) {
                    for (Device d : devices) {
                        // Each call reloads the device by id, which detaches the whole device
                        // cache, and writes it back with the main room's id: one update per
                        // device.
                        updateDevice(mRoom.getRoomId(), d.getDeviceId());
                    }
                }
            }
            // Bulk delete followed by detachAll, as in deleteFamily, so stale cached Room objects
            // are not handed out later.
            mRoomDao.queryBuilder().where(RoomDao.Properties.RoomId.eq(roomId)).buildDelete().executeDeleteWithoutDetachingEntities();
            mRoomDao.detachAll();
        }
    }

    /**
     * Removes every device in every room of the family, then the rooms themselves. An empty room
     * list skips the device step, but the room delete still runs.
     */
    public void deleteRoomFamily(long familyId) {
        if (mRoomDao != null) {
            List<Room> rooms = findRoomList(familyId);
            if (rooms != null && rooms.size() > 0) {
                for (Room r : rooms) {
                    deleteDeviceRoom(r.getRoomId());
                }
            }
            mRoomDao.queryBuilder().where(RoomDao.Properties.HomeId.eq(familyId)).buildDelete().executeDeleteWithoutDetachingEntities();
            mRoomDao.detachAll();
        }
    }

    public void deleteAllRoom() {
        if (mRoomDao != null) {
            mRoomDao.deleteAll();
        }
    }

    public Room findRoom(long roomId) {
        if (mRoomDao != null) {
            QueryBuilder roomQueryBuilder = mRoomDao.queryBuilder();
            roomQueryBuilder.where(RoomDao.Properties.RoomId.eq(roomId));
            return (Room) roomQueryBuilder.unique();
        }
        return null;
    }

    /**
     * Both conditions in one where() are combined with AND, so this finds the family's room
     * flagged as main. The query runs up to three times across the check and the read.
     */
    public Room findRoomMain(long familyId) {
        if (mRoomDao != null) {
            QueryBuilder roomQueryBuilder = mRoomDao.queryBuilder();
            roomQueryBuilder.where(RoomDao.Properties.HomeId.eq(familyId), RoomDao.Properties.RoomFlag.eq(1));
            if (roomQueryBuilder.list() != null && roomQueryBuilder.list().size() > 0) {
                Room room = (Room) roomQueryBuilder.list().get(0);
                return room;
            }
        }
        return null;
    }

    /**
     * 通过家庭ID查询房间列表（房间有绑定设备）
     *
     * @param familyId
     * @return
     */
    public List<Room> findRoomListAndDevice(long familyId) {
        // The LEFT JOINs go from family to room to device, and the IS NOT NULL test on DEVICE_ID
        // drops rooms without any device. Each room's row repeats once per device, and DISTINCT
        // over the whole selected row collapses those copies. Example: a room with three devices
        // plus an empty room yields one Room.
        List<Room> nlist = new ArrayList<>();
        Cursor cursor = mDaoSession.getDatabase().rawQuery("SELECT DISTINCT(r.ROOM_ID),r.* FROM FAMILY h LEFT JOIN ROOM r ON h.`HOME_ID`=r.`HOME_ID` LEFT JOIN DEVICE d ON r.`ROOM_ID`=d.`ROOM_ID` WHERE h.HOME_ID = ? AND d.`DEVICE_ID` IS NOT NULL", new String[]{String.valueOf(familyId)});
        if (cursor.getCount() >= 0) {
            // Column positions are looked up by the DAO's column names, so the mapping does not
            // depend on the order of r.*. The ROOM_ID column appears twice but holds the same
            // value in both.
            int HOME_ID = cursor.getColumnIndex(RoomDao.Properties.HomeId.columnName);
            int cROOM_ID = cursor.getColumnIndex(RoomDao.Properties.RoomId.columnName);
            int ROOM_NAME = cursor.getColumnIndex(RoomDao.Properties.RoomName.columnName);
            int CREATE_TIME = cursor.getColumnIndex(RoomDao.Properties.CreateTime.columnName);
            int ROOM_FLAG = cursor.getColumnIndex(RoomDao.Properties.RoomFlag.columnName);

            //遍历游标
            while (cursor.moveToNext()) {
                // Rooms are built by hand from the cursor, so they are new objects outside the
                // session's identity scope and not attached to RoomDao.
                Room mRoom = new Room();
                mRoom.setHomeId(cursor.getLong(HOME_ID));
                mRoom.setRoomId(cursor.getLong(cROOM_ID));
                mRoom.setRoomName(cursor.getString(ROOM_NAME));
                mRoom.setCreateTime(cursor.getString(CREATE_TIME));
                mRoom.setRoomFlag(cursor.getInt(ROOM_FLAG));
                nlist.add(mRoom);
            }
        }
        // Closing the cursor releases its window; the list is returned even when empty.
        cursor.close();
        return nlist;
    }


    /**
     * Lists every room of the family, including the main room; returns null only when the DAO is
     * missing.
     */
    public List<Room> findRoomList(long familyId) {
        if (mRoomDao != null) {
            QueryBuilder roomQueryBuilder = mRoomDao.queryBuilder();
            roomQueryBuilder.where(RoomDao.Properties.HomeId.eq(familyId));
            return roomQueryBuilder.list();
        }

        return null;

    }

    /**
     * count() runs a SQL COUNT rather than loading rows. The returned value is the room count
     * minus one: four rooms give 3, and no rooms or a missing DAO give -1.
     */
    public long findRoomCount(long familyId) {
        long count = 0;
        if (mRoomDao != null) {
            QueryBuilder roomQueryBuilder = mRoomDao.queryBuilder();
            roomQueryBuilder.where(RoomDao.Properties.HomeId.eq(familyId));
            count = roomQueryBuilder.count();
        }
        return count - 1;

    }

    public void updateRoom(Room room) {
        if (mRoomDao != null) {
            mRoomDao.update(room);
        }
    }

    /**
     * Renames the room found by findRoom; an unknown roomId does nothing.
     */
    public void updateRoom(long roomId, String name) {
        if (mRoomDao != null) {
            Room room = findRoom(roomId);
            if (room != null) {
                room.setRoomName(name);
                mRoomDao.update(room);
            }
        }
    }


    /**
     * A single insert-or-replace without its own transaction, unlike the list overload.
     */
    public void addDevice(Device device) {
        if (mDeviceDao != null) {
            mDeviceDao.insertOrReplace(device);
        }
    }

    public void addDevice(List<Device> device) {
        if (mDeviceDao != null) {
            mDeviceDao.insertOrReplaceInTx(device);
        }
    }

    public void deleteDevice(Device device) {
        if (mDeviceDao != null) {
            mDeviceDao.delete(device);
        }
    }

    /**
     * Bulk delete by DeviceId. detachAll afterwards keeps the session from returning the deleted
     * Device from its cache.
     */
    public void deleteDevice(long deviceId) {
        if (mDeviceDao != null) {
            mDeviceDao.queryBuilder().where(DeviceDao.Properties.DeviceId.eq(deviceId)).buildDelete().executeDeleteWithoutDetachingEntities();
            mDeviceDao.detachAll();
        }

    }

    public void deleteAllDevice() {
        if (mDeviceDao != null) {
            mDeviceDao.deleteAll();
        }
    }

    /**
     * Deletes every device in one room; within this class it is reached only through
     * deleteRoomFamily.
     */
    private void deleteDeviceRoom(long roomId) {
        if (mDeviceDao != null) {
            mDeviceDao.queryBuilder().where(DeviceDao.Properties.RoomId.eq(roomId)).buildDelete().executeDeleteWithoutDetachingEntities();
            mDeviceDao.detachAll();
        }
    }

    private void deleteUserData(long id) {
    }

    /**
     * 必须更新才能获取之前的数据
     *
     * @param deviceId
     * @return
     */
    public Device findDevice(long deviceId) {
        // detachAll clears the device cache, so unique() builds the Device from the current row
        // rather than returning an object an earlier caller may have changed without saving.
        // Returns null if no row matches; more than one row for the id makes unique() throw.
        if (mDeviceDao != null) {
            mDeviceDao.detachAll();
            QueryBuilder deviceQueryBuilder = mDeviceDao.queryBuilder();
            deviceQueryBuilder.where(DeviceDao.Properties.DeviceId.eq(deviceId));
            return (Device) deviceQueryBuilder.unique();
        }
        return null;
    }

    /**
     * All three conditions must match (AND). While the DAO exists the result may be empty but is
     * never null.
     */
    public List<Device> findDevice(int type, int vid, int pid) {
        if (mDeviceDao != null) {
            mDeviceDao.detachAll();
            QueryBuilder deviceQueryBuilder = mDeviceDao.queryBuilder();
            deviceQueryBuilder.where(DeviceDao.Properties.Type.eq(type), DeviceDao.Properties.Vid.eq(vid), DeviceDao.Properties.Pid.eq(pid));
            return deviceQueryBuilder.list();
        }
        return null;
    }

    /**
     * The MAC lookup goes through unique(), so two stored devices with the same MAC make this
     * throw instead of returning one of them.
     */
    public Device findDevice(String mac) {
        if (mDeviceDao != null) {
            mDeviceDao.detachAll();
            QueryBuilder deviceQueryBuilder = mDeviceDao.queryBuilder();
            deviceQueryBuilder.where(DeviceDao.Properties.Mac.eq(mac));
            return (Device) deviceQueryBuilder.unique();
        }
        return null;
    }

    /**
     * Devices of one type, sorted by CreateTime descending.
     */
    public List<Device> findDevice(int type) {
        if (mDeviceDao != null) {
            mDeviceDao.detachAll();
            QueryBuilder deviceQueryBuilder = mDeviceDao.queryBuilder();
            deviceQueryBuilder.where(DeviceDao.Properties.Type.eq(type));
            deviceQueryBuilder.orderDesc(DeviceDao.Properties.CreateTime);
            return deviceQueryBuilder.list();
        }
        return null;
    }

    /**
     * 查询所以设备
     *
     * @return
     */
    public List<Device> findAllDevice() {
        // Unlike most finders here, a missing DAO gives Collections.emptyList(), which is
        // immutable, so callers must copy it before adding to it.
        if (mDeviceDao != null) {
            mDeviceDao.detachAll();
            QueryBuilder deviceQueryBuilder = mDeviceDao.queryBuilder();
            deviceQueryBuilder.orderDesc(DeviceDao.Properties.CreateTime);
            return deviceQueryBuilder.list();
        }
        return Collections.emptyList();
    }

    /**
     * Devices of one type other than the given device; notEq on DeviceId excludes only that one
     * row.
     */
    public List<Device> findDeviceOther(int type, long deviceId) {
        if (mDeviceDao != null) {
            mDeviceDao.detachAll();
            QueryBuilder deviceQueryBuilder = mDeviceDao.queryBuilder();
            deviceQueryBuilder.where(DeviceDao.Properties.Type.eq(type), DeviceDao.Properties.DeviceId.notEq(deviceId));
            return deviceQueryBuilder.list();
        }
        return null;
    }

    /**
     * Sorted by DeviceId descending; a missing DAO gives the empty ArrayList created above instead
     * of null.
     */
    public List<Device> findDeviceList(long roomId) {
        List<Device> list = new ArrayList<>();
        if (mDeviceDao != null) {
            mDeviceDao.detachAll();
            QueryBuilder deviceQueryBuilder = mDeviceDao.queryBuilder();
            deviceQueryBuilder.where(DeviceDao.Properties.RoomId.eq(roomId)).orderDesc(DeviceDao.Properties.DeviceId);
            return deviceQueryBuilder.list();
        }
        return list;
    }

    public List<Device> findDeviceNew(int... types) {
        if (mDeviceDao != null) {
            // One Type equality condition per requested type; with no types the array is empty.
            WhereCondition[] typeWhereCondition = new WhereCondition[types.length];
            for (int i = 0; i < types.length; i++) {
                typeWhereCondition[i] = DeviceDao.Properties.Type.eq(types[i]);
            }

            mDeviceDao.detachAll();
            QueryBuilder deviceQueryBuilder = mDeviceDao.queryBuilder();

            // whereOr needs at least two conditions, so the number of types picks the call. Two or
            // more are ORed, one uses a plain where, and none leaves the query unfiltered, so
            // every device is returned.
            if (types.length >= 3) {
                deviceQueryBuilder.whereOr(typeWhereCondition[0], typeWhereCondition[1], typeWhereCondition);
            } else if (types.length == 2) {
                deviceQueryBuilder.whereOr(typeWhereCondition[0], typeWhereCondition[1]);
            } else if (types.length == 1) {
                deviceQueryBuilder.where(typeWhereCondition[0]);
            }

            return deviceQueryBuilder.list();
        }
        return null;
    }


    /**
     * The DeviceId exclusion and the type OR-group are separate where calls, which QueryBuilder
     * joins with AND. Example: deviceId 5 with types 1, 2 and 3 gives DeviceId <> 5 AND (Type = 1
     * OR Type = 2 OR Type = 3). With no types only the exclusion applies.
     */
    public List<Device> findDeviceNoEqualDeviceId(long deviceId, int... types) {
        if (mDeviceDao != null) {
            WhereCondition[] typeWhereCondition = new WhereCondition[types.length];
            for (int i = 0; i < types.length; i++) {
                typeWhereCondition[i] = DeviceDao.Properties.Type.eq(types[i]);
            }

            mDeviceDao.detachAll();
            QueryBuilder deviceQueryBuilder = mDeviceDao.queryBuilder();
            deviceQueryBuilder = deviceQueryBuilder.where(DeviceDao.Properties.DeviceId.notEq(deviceId));

            if (types.length >= 3) {
                // whereOr takes two fixed conditions and a varargs tail, so the tail is the array
                // from index 2 on: types {1, 2, 3, 4} become whereOr(t1, t2, [t3, t4]).
                WhereCondition[] query1 = Arrays.copyOfRange(typeWhereCondition, 2, types.length);
                deviceQueryBuilder.whereOr(typeWhereCondition[0], typeWhereCondition[1], query1);
            } else if (types.length == 2) {
                deviceQueryBuilder.whereOr(typeWhereCondition[0], typeWhereCondition[1]);
            } else if (types.length == 1) {
                deviceQueryBuilder.where(typeWhereCondition[0]);
            }

            return deviceQueryBuilder.list();
        }
        return null;
    }


    /**
     * Joins family to room to device for one HOME_ID, keeping only rows that have a device, with
     * the highest DeviceId first.
     */
    public List<Device> findFamilyDeviceListSQL(long familyId) {
        List<Device> list = new ArrayList<>();
        mDeviceDao.detachAll();
        // The NOT NULL test on DEVICE_ID drops the all-null device columns that the LEFT JOIN
        // produces for empty rooms, so only real devices come back.
        Cursor cursor = mDaoSession.getDatabase().rawQuery("select d.* from FAMILY h left join ROOM r on h.HOME_ID = r.HOME_ID left join DEVICE d on r.ROOM_ID = d.ROOM_ID where h.HOME_ID = ? and d.DEVICE_ID not null ORDER BY d.DEVICE_ID DESC", new String[]{String.valueOf(familyId)});
        if (cursor.getCount() >= 0) {

            // Column positions come from the DAO's column names, so the mapping survives a change
            // in the table's column order. The Device objects built here are not attached to the
            // session.
            int DEVICE_ID = cursor.getColumnIndex(DeviceDao.Properties.DeviceId.columnName);
            int ROOM_ID = cursor.getColumnIndex(DeviceDao.Properties.RoomId.columnName);
            int DEVICE_NAME = cursor.getColumnIndex(DeviceDao.Properties.DeviceName.columnName);
            int MAC = cursor.getColumnIndex(DeviceDao.Properties.Mac.columnName);
            int CREATE_TIME = cursor.getColumnIndex(DeviceDao.Properties.CreateTime.columnName);
            int TYPE = cursor.getColumnIndex(DeviceDao.Properties.Type.columnName);
            int VID = cursor.getColumnIndex(DeviceDao.Properties.Vid.columnName);
            int PID = cursor.getColumnIndex(DeviceDao.Properties.Pid.columnName);
            int VERSION = cursor.getColumnIndex(DeviceDao.Properties.Version.columnName);
            int UNIT1 = cursor.getColumnIndex(DeviceDao.Properties.Unit1.columnName);
            int UNIT2 = cursor.getColumnIndex(DeviceDao.Properties.Unit2.columnName);
            int UNIT3 = cursor.getColumnIndex(DeviceDao.Properties.Unit3.columnName);
            int ICONURL = cursor.getColumnIndex(DeviceDao.Properties.IconUrl.columnName);
            int ATTACH = cursor.getColumnIndex(DeviceDao.Properties.Attach.columnName);
            //遍历游标
            while (cursor.moveToNext()) {
                Device device = new Device();
                device.setDeviceId(cursor.getLong(DEVICE_ID));
                device.setRoomId(cursor.getLong(ROOM_ID));
                device.setDeviceName(cursor.getString(DEVICE_NAME));
                device.setMac(cursor.getString(MAC));
                device.setCreateTime(cursor.getString(CREATE_TIME));
                device.setType(cursor.getInt(TYPE));
                device.setPid(cursor.getInt(PID));
                device.setVid(cursor.getInt(VID));
                device.setVersion(cursor.getString(VERSION));
                device.setUnit1(cursor.getInt(UNIT1));
                device.setUnit2(cursor.getInt(UNIT2));
                device.setUnit3(cursor.getInt(UNIT3));
                device.setIconUrl(cursor.getString(ICONURL));
                device.setAttach(cursor.getString(ATTACH));
                list.add(device);
            }
        }
        cursor.close();
        return list;
    }

    /**
     * A device counts as shared when its ShareId is above NO_SHARE_DEVICE_ID (0); results are
     * ordered by DeviceId, highest first.
     */
    public List<Device> findShareDeviceList() {
        if (mDeviceDao != null) {
            mDeviceDao.detachAll();
            QueryBuilder deviceQueryBuilder = mDeviceDao.queryBuilder();
            deviceQueryBuilder.where(DeviceDao.Properties.ShareId.gt(NO_SHARE_DEVICE_ID)).orderDesc(DeviceDao.Properties.DeviceId);
            return deviceQueryBuilder.list();
        }
        return null;
    }

    /**
     * Bulk-deletes every shared device row, then detaches cached devices so deleted ones are not
     * served from memory.
     */
    public void deleteShareDeviceList() {
        if (mDeviceDao != null) {
            mDeviceDao.queryBuilder()
                    .where(DeviceDao.Properties.ShareId.gt(NO_SHARE_DEVICE_ID))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            mDeviceDao.detachAll();
        }
    }

    /**
     * Shared devices come first in the result, followed by devices in rooms of families whose
     * APP_USER_ID equals uid. The second part has no explicit ordering.
     */
    public List<Device> findUserDeviceListSQL(long uid) {
        List<Device> list = new ArrayList<>();

        List<Device> shareDeviceList = findShareDeviceList();
        if (shareDeviceList != null && !shareDeviceList.isEmpty()) {
            list.addAll(shareDeviceList);
        }

        // The same family-room-device join as findFamilyDeviceListSQL, but filtered on the owner's
        // user id instead of one family, so all of the user's homes are covered.
        Cursor cursor = mDaoSession.getDatabase().rawQuery("select d.* from FAMILY h left join ROOM r on h.HOME_ID = r.HOME_ID left join DEVICE d on r.ROOM_ID = d.ROOM_ID where h.APP_USER_ID = ? and d.DEVICE_ID not null", new String[]{String.valueOf(uid)});
        if (cursor.getCount() >= 0) {

            // Only these ten columns are copied into each Device. Vid, Pid, IconUrl and Attach are
            // not read here, unlike in findFamilyDeviceListSQL.
            int DEVICE_ID = cursor.getColumnIndex(DeviceDao.Properties.DeviceId.columnName);
            int ROOM_ID = cursor.getColumnIndex(DeviceDao.Properties.RoomId.columnName);
            int DEVICE_NAME = cursor.getColumnIndex(DeviceDao.Properties.DeviceName.columnName);
            int MAC = cursor.getColumnIndex(DeviceDao.Properties.Mac.columnName);
            int CREATE_TIME = cursor.getColumnIndex(DeviceDao.Properties.CreateTime.columnName);
            int TYPE = cursor.getColumnIndex(DeviceDao.Properties.Type.columnName);
            int VERSION = cursor.getColumnIndex(DeviceDao.Properties.Version.columnName);
            int UNIT1 = cursor.getColumnIndex(DeviceDao.Properties.Unit1.columnName);
            int UNIT2 = cursor.getColumnIndex(DeviceDao.Properties.Unit2.columnName);
            int UNIT3 = cursor.getColumnIndex(DeviceDao.Properties.Unit3.columnName);
            //遍历游标
            while (cursor.moveToNext()) {
                Device device = new Device();
                device.setDeviceId(cursor.getLong(DEVICE_ID));
                device.setRoomId(cursor.getLong(ROOM_ID));
                device.setDeviceName(cursor.getString(DEVICE_NAME));
                device.setMac(cursor.getString(MAC));
                device.setCreateTime(cursor.getString(CREATE_TIME));
                device.setType(cursor.getInt(TYPE));
                device.setVersion(cursor.getString(VERSION));
                device.setUnit1(cursor.getInt(UNIT1));
                device.setUnit2(cursor.getInt(UNIT2));
                device.setUnit3(cursor.getInt(UNIT3));
                list.add(device);
            }
        }
        cursor.close();
        return list;
    }

    /**
     * 查询家庭的设备数量
     *
     * @param familyId
     * @return
     */
    public long findFamilyDeviceCount(long familyId) {

        // Sums one COUNT query per room of the family. Example: rooms holding 2, 0 and 5 devices
        // give 7, and a family with no rooms gives 0. The total is kept in an int before it widens
        // to the long return value.
        int num = 0;
        QueryBuilder deviceQueryBuilder;
        List<Room> roomList = findRoomList(familyId);
        if (roomList != null) {
            for (Room r : roomList) {
                deviceQueryBuilder = mDeviceDao.queryBuilder();
                deviceQueryBuilder.where(DeviceDao.Properties.RoomId.eq(r.getRoomId()));
                num += deviceQueryBuilder.count();
            }
        }
        return num;
    }

    /**
     * A SQL COUNT over the whole device table, shared devices included.
     */
    public long findDeviceCount() {
        return mDeviceDao.queryBuilder().count();
    }

    public void updateDevice(Device device) {
        if (mDeviceDao != null) {
            mDeviceDao.update(device);
        }
    }

    /**
     * Moves one device to another room; an unknown deviceId does nothing. findDevice detaches the
     * cache first, so the update starts from the stored row.
     */
    public void updateDevice(long roomId, long deviceId) {
        if (mDeviceDao != null) {
            Device device = findDevice(deviceId);
            if (device != null) {
                device.setRoomId(roomId);
                mDeviceDao.update(device);
            }
        }
    }

    /**
     * Wipes users, families, rooms and devices in that order, each with its own delete rather than
     * in one transaction. Tables behind the static helpers are left as they are.
     */
    public void clean() {
        deleteAllUser();
        deleteAllFamily();
        deleteAllRoom();
        deleteAllDevice();
    }
}
