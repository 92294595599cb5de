/*
 * A standalone greenDAO code generator: main builds one Schema, each init method adds one entity
 * with its columns, keys and indexes to that shared schema, and DaoGenerator.generateAll then
 * writes the entity classes and their DAO classes into the source tree. No init method refers to
 * another entity, so they can run in any order among themselves. All of them must run before
 * generateAll, because the generator only emits what the schema holds at that moment. Tables are
 * linked only by matching id values such as homeId or deviceId, never by declared relations, so
 * SQLite enforces no foreign keys between them.
 */
package rundao;

import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Index;
import org.greenrobot.greendao.generator.Property;
import org.greenrobot.greendao.generator.Schema;

public class MyDao {
    /**
     * The args array is never read, so the program takes no command-line options. Any exception
     * from the generator, such as a failed file write, is passed straight out of main and ends the
     * run.
     */
    public static void main(String[] args) throws Exception {
        // greenDAO writes this number into the generated master class as the schema version, and
        // the app's database compares it with the version stored on the device to decide whether
        // to run an upgrade. Adding, removing or changing any entity below without raising it
        // leaves existing installs on the old table layout.
        int version = 110;

        // The second argument is the default package for the generated entity classes. The DAO
        // package is set just below, so the beans and their DAOs are written to two different
        // packages under the same output root.
        Schema schema = new Schema(version, "com.normevik.greendaolib.bean");
        //设置对应数据的操作类文件目录
        schema.setDefaultJavaPackageDao("com.normevik.greendaolib.dao");

        //用户数据库表
        initUser(schema);
        //房间数据库表
        initRoom(schema);
        //设备数据库表
        initDevice(schema);
        //用户所拥有的家庭列表数据
        initFamily(schema);

        //运动项目自定义信息项目
        initCustomizeInfo(schema);
        //电动滑板车数据
        initElectricScooter(schema);
        //电动滑板车导航信息
        initScooterNaviInfo(schema);
        //电动滑板车自定义铃声
        initCustomRingingData(schema);
        //所有运动的概览
        initCodeTableOverViewData(schema);
        //所有运动的详情
        initCodeTableRecordDetailData(schema);
        //所有运动的同步状态
        initCodeTableRecordDetailSyncStateData(schema);

        //运动记录主表
        initCodeTableRecordData(schema);

        //SOS联系人
        initEmergencyContacts(schema);
        //二级设备
        initSubDevice(schema);
        //未认领的 所有运动的概览
        initCodeTableUnclaimedOverViewData(schema);
        //压测
        initCodeTablePressureTestData(schema);
        //同步手表的历史点
        initCodeTableLocationRecordData(schema);

        //GPS数据加载记录
        initGpsLoadData(schema);

        //用于 生成 各个表的管理类
        String path = "greendaolib/src/main/java";
        // The path is relative, so it resolves against the working directory and the program has
        // to be started from the project root. greenDAO checks that the output directory already
        // exists and throws rather than create it, which keeps the files from being written to a
        // wrong location.
        new DaoGenerator().generateAll(schema, path);
    }

    /***
     * 运动项目自定义信息项目
     * @param schema
     */
    private static void initCustomizeInfo(Schema schema) {
        // addIdProperty gives a Long primary key named id, and autoincrement makes SQLite use
        // AUTOINCREMENT, so ids of deleted rows are never handed out again. None of the other
        // columns is marked notNull, so every one of them may be left null.
        Entity customizeInfo = schema.addEntity("CustomizeInfo");
        //ID自增长
        customizeInfo.addIdProperty().autoincrement();
        //配置的icon图标
        customizeInfo.addStringProperty("icon");
        //购买电话
        customizeInfo.addStringProperty("buyTelPhone");
        //购买邮箱
        customizeInfo.addStringProperty("buyEmail");
        //购买FAQ
        customizeInfo.addStringProperty("buyFaq");
        //购买LINK
        customizeInfo.addStringProperty("buyLink");
        //配置的名称
        customizeInfo.addStringProperty("name");
        //配置的绑定界面icon
        customizeInfo.addStringProperty("bindIcon");
        //配置的PID
        customizeInfo.addIntProperty("pid");
        //配置的VID
        customizeInfo.addIntProperty("vid");
        //配置的CID
        customizeInfo.addIntProperty("cid");

    }

    //用户所拥有的家庭列表
    private static void initFamily(Schema schema) {
        Entity family = schema.addEntity("Family");
        // homeId is both the primary key and the unique, not-null key, so the home id supplied by
        // the caller identifies the row. Saving a second Family with the same homeId conflicts
        // with the existing row rather than creating a new one.
        family.addLongProperty("homeId").notNull().unique().primaryKey();//home_id
        // appUserId is not unique, so one user can own many Family rows. Marking it notNull means
        // an insert without an owner fails.
        family.addLongProperty("appUserId").notNull();//app_user_id
        family.addStringProperty("homeName");//home_name
        family.addStringProperty("createTime");//create_time
        family.addIntProperty("selected");
        family.addIntProperty("homeFlag");
    }

    //设备列表
    private static void initDevice(Schema schema) {
        // The local is named user but it builds the Device entity. deviceId is the row key, while
        // roomId, subUserId and appUserId are plain nullable longs that point to other tables by
        // value only.
        Entity user = schema.addEntity("Device");
        //device_id
        user.addLongProperty("deviceId").notNull().unique().primaryKey();
        //room_id
        user.addLongProperty("roomId");
        //sub_user_id
        user.addLongProperty("subUserId");
        //app_user_id
        user.addLongProperty("appUserId");
        //device_name
        user.addStringProperty("deviceName");
        //mac
        user.addStringProperty("mac");
        //create_time
        user.addStringProperty("createTime");
        //type
        user.addIntProperty("type");
        //vid
        user.addIntProperty("vid");
        //pid
        user.addIntProperty("pid");
        //supportUnit
        user.addStringProperty("supportUnit");
        //version
        user.addStringProperty("version");
        //设备单位
        user.addIntProperty("unit1");
        user.addIntProperty("unit2");
        user.addIntProperty("unit3");
        //attach
        user.addStringProperty("attach");

        user.addLongProperty("shareId");

        //icon_url
        user.addStringProperty("iconUrl");
        //bind_url
        user.addStringProperty("bindUrl");
        //device_unit
        user.addStringProperty("deviceUnit");
        //imei
        user.addStringProperty("imei");
        user.addStringProperty("wifiName");
        //shareRole
        user.addIntProperty("shareRole");
    }

    //家庭下的一级房间列表
    private static void initRoom(Schema schema) {
        // Rooms are keyed by roomId. homeId must be present but is not declared as a relation, so
        // a Room can still name a homeId that no Family row holds.
        Entity user = schema.addEntity("Room");
        user.addLongProperty("roomId").notNull().unique().primaryKey();
        user.addLongProperty("homeId").notNull();
        user.addStringProperty("roomName");
        user.addStringProperty("createTime");
        user.addIntProperty("roomFlag");

    }

    /***
     * 用户信息
     * @param schema
     */
    private static void initUser(Schema schema) {
        // Users are keyed by subUserId, and the not-null appUserId lets many sub-users share one
        // account. Height, weight and the weight goal are stored as strings, with their units in
        // separate string columns, so callers must parse them before doing any arithmetic.
        Entity user = schema.addEntity("User");
        //sub_user_id
        user.addLongProperty("subUserId").notNull().unique().primaryKey();
        //app_user_id
        user.addLongProperty("appUserId").notNull();
        //nickname
        user.addStringProperty("nickname");
        //photo
        user.addStringProperty("photo");
        //sex
        user.addIntProperty("sex");
        //birthday
        user.addStringProperty("birthday");
        //height
        user.addStringProperty("height");
        //weight
        user.addStringProperty("weight");
        //heightUnit
        user.addStringProperty("heightUnit");
        //weightUnit
        user.addStringProperty("weightUnit");
        //create_time
        user.addStringProperty("createTime");
        //relation
        user.addStringProperty("relation");
        //userFlag
        user.addIntProperty("userFlag");
        //wieghtGoal
        user.addStringProperty("wieghtGoal");
        //weightGoalUnit
        user.addStringProperty("weightGoalUnit");
        //modeType
        user.addIntProperty("modeType");
        //跳绳目标个数
        user.addIntProperty("skipRopeTargetNum");
        //跳绳最大不间断个数
        user.addIntProperty("skipRopeTop");
        //用户当前的年龄类型
        user.addIntProperty("ageType");
    }

    /**
     * 骑行运动概览信息
     *
     * @param schema
     */
    private static void initCodeTableOverViewData(Schema schema) {
        // The primary key is the ride's start timestamp alone, without deviceId. That allows only
        // one overview row per start time across all devices: a second ride with the same
        // timestamp replaces or conflicts with the first one, even when it comes from another
        // device.
        Entity codeTableOverViewData = schema.addEntity("CodeTableOverViewData");
        //deviceId
        codeTableOverViewData.addLongProperty("deviceId");
        //运动起始时间戳
        codeTableOverViewData.addLongProperty("timestamp").notNull().unique().primaryKey();
        //全程时间
        codeTableOverViewData.addIntProperty("allTime");
        //骑行时间
        codeTableOverViewData.addLongProperty("rideTime");
        //骑行距离
        codeTableOverViewData.addDoubleProperty("distance");
        //平均心率
        codeTableOverViewData.addIntProperty("heartRate");
        //单位类型
        codeTableOverViewData.addIntProperty("unitType");
        //消耗卡路里
        codeTableOverViewData.addLongProperty("calories");
        //总爬升
        codeTableOverViewData.addIntProperty("climb");
        //起始纬度
        codeTableOverViewData.addDoubleProperty("startLatitude");
        //起始经度
        codeTableOverViewData.addDoubleProperty("startLongitude");
        //结束纬度
        codeTableOverViewData.addDoubleProperty("endLatitude");
        //结束经度
        codeTableOverViewData.addDoubleProperty("endLongitude");
        //平均速度
        codeTableOverViewData.addDoubleProperty("avgSpeed");
        //最大速度
        codeTableOverViewData.addDoubleProperty("maxSpeed");
        //总踏频
        codeTableOverViewData.addLongProperty("totalCadence");
    }

    /**
     * 未认领骑行运动概览信息
     *
     * @param schema
     */
    private static void initCodeTableUnclaimedOverViewData(Schema schema) {
        // This entity has the same column set as CodeTableOverViewData plus appUserId, and the
        // same rule of one row per start timestamp. Any column added to one of the two overview
        // entities has to be mirrored in the other by hand if rows are moved between them.
        Entity codeTableOverViewData = schema.addEntity("CodeTableUnclaimedOverViewData");
        //deviceId
        codeTableOverViewData.addLongProperty("deviceId");
        //运动起始时间戳
        codeTableOverViewData.addLongProperty("timestamp").notNull().unique().primaryKey();
        //全程时间
        codeTableOverViewData.addIntProperty("allTime");
        //骑行时间
        codeTableOverViewData.addLongProperty("rideTime");
        //骑行距离
        codeTableOverViewData.addDoubleProperty("distance");
        //平均心率
        codeTableOverViewData.addIntProperty("heartRate");
        //单位类型
        codeTableOverViewData.addIntProperty("unitType");
        //消耗卡路里
        codeTableOverViewData.addLongProperty("calories");
        //总爬升
        codeTableOverViewData.addIntProperty("climb");
        //起始纬度
        codeTableOverViewData.addDoubleProperty("startLatitude");
        //起始经度
        codeTableOverViewData.addDoubleProperty("startLongitude");
        //结束纬度
        codeTableOverViewData.addDoubleProperty("endLatitude");
        //结束经度
        codeTableOverViewData.addDoubleProperty("endLongitude");
        //平均速度
        codeTableOverViewData.addDoubleProperty("avgSpeed");
        //最大速度
        codeTableOverViewData.addDoubleProperty("maxSpeed");
        //用户ID
        codeTableOverViewData.addLongProperty("appUserId");
        //总踏频
        codeTableOverViewData.addLongProperty("totalCadence");
    }

    private static void initCodeTableRecordDetailData(Schema schema) {
        // addIdProperty without autoincrement gives a Long key that SQLite fills from its rowid
        // when it is left null. The getProperty calls keep handles to deviceId, timestamp,
        // rodeTime, rodeDistance and pointKey so that the indexes below can reference those
        // columns.
        Entity codeTableRecordDetailData = schema.addEntity("CodeTableRecordDetailData");
        //自增ID
        codeTableRecordDetailData.addIdProperty();

        //所属设备
        Property deviceIdProperty = codeTableRecordDetailData.addLongProperty("deviceId").getProperty();
        //所属运动概览的时间戳【运动起始时间】
        Property timestamp = codeTableRecordDetailData.addLongProperty("timestamp").getProperty();
        //当前点的序号
        codeTableRecordDetailData.addIntProperty("current");
        //明细总数
        codeTableRecordDetailData.addIntProperty("total");
        //当前所处的位置
        codeTableRecordDetailData.addIntProperty("index");
        //骑行时间
        Property rodeTime = codeTableRecordDetailData.addLongProperty("rodeTime").getProperty();
        //速度
        codeTableRecordDetailData.addDoubleProperty("speed");
        //海拔或高度或深度
        codeTableRecordDetailData.addIntProperty("altitude");
        //温度
        codeTableRecordDetailData.addIntProperty("temperature");
        //心率
        codeTableRecordDetailData.addIntProperty("heartRate");
        //纬度
        codeTableRecordDetailData.addDoubleProperty("latitude");
        //经度
        codeTableRecordDetailData.addDoubleProperty("longitude");
        //坡度
        codeTableRecordDetailData.addIntProperty("gradient");
        //骑行距离
        Property rodeDistance = codeTableRecordDetailData.addDoubleProperty("rodeDistance").getProperty();

        //点的版本
        codeTableRecordDetailData.addIntProperty("version");

        //踏频
        codeTableRecordDetailData.addIntProperty("cadence");
        //组合的Key值
        Property pointKey = codeTableRecordDetailData.addStringProperty("pointKey").getProperty();

        //设备+时间戳+骑行时间索引
        Index dd = new Index();
        // The column order sets the index order (deviceId, timestamp, rodeTime). The index speeds
        // up queries that match a device and ride start and then filter or sort by ride time. A
        // query that does not constrain deviceId first gets no help from it.
        dd.addProperty(deviceIdProperty);
        dd.addProperty(timestamp);
        dd.addProperty(rodeTime);
        codeTableRecordDetailData.addIndex(dd);

        //设备+时间戳+骑行距离索引
        Index mm = new Index();
        // Same leading pair as the time index, but with rodeDistance last, so a ride's points can
        // be looked up or ordered by distance covered without a table scan.
        mm.addProperty(deviceIdProperty);
        mm.addProperty(timestamp);
        mm.addProperty(rodeDistance);
        codeTableRecordDetailData.addIndex(mm);

        //设置唯一约束
        Index index = new Index();
        // The unique index stops the same point from being stored twice for one ride. For example,
        // deviceId 5, timestamp 1000 and pointKey "a" inserted a second time violates the
        // constraint. SQLite treats NULLs as distinct in unique indexes, and none of these three
        // columns is notNull, so rows with a null part never collide.
        index.addProperty(deviceIdProperty);
        index.addProperty(timestamp);
        index.addProperty(pointKey);
        // makeUnique turns the index into a constraint. A plain insert that repeats an existing
        // combination throws, while insertOrReplace replaces the earlier row.
        index.makeUnique();
        codeTableRecordDetailData.addIndex(index);

    }

    private static void initCodeTableRecordDetailSyncStateData(Schema schema) {
        // No primary-key property is declared, so the generated DAO cannot load, update or delete
        // rows by key. A row is found through the unique deviceId and timestamp pair instead.
        Entity state = schema.addEntity("CodeTableRecordDetailSyncStateData");
        // The string is copied as-is into the Javadoc of the generated entity class and does not
        // affect the table.
        state.setJavaDoc("\u8f68\u8ff9\u660e\u7ec6\u540c\u6b65\u72b6\u6001\u6570\u636e\u3002");
        // An explicit table name replaces the one greenDAO would derive from the entity name,
        // which would end in _DATA. Queries written against this table must use this exact name.
        state.setTableName("CODE_TABLE_RECORD_DETAIL_SYNC_STATE");
        // The not-null long and int columns here map to primitive fields in the generated class.
        // If a caller never sets one, it is stored as 0 rather than rejected.
        Property deviceId = state.addLongProperty("deviceId").notNull().getProperty();
        Property timestamp = state.addLongProperty("timestamp").notNull().getProperty();
        // status and the other notNull string columns reject null on insert. The plain string
        // columns such as fileIdentifier, transferStage and etag may be null.
        state.addStringProperty("status").notNull();
        state.addIntProperty("expectedPointCount").notNull();
        state.addIntProperty("writtenPointCount").notNull();
        state.addStringProperty("fileIdentifier");
        state.addIntProperty("failureCount").notNull();
        state.addLongProperty("updatedAt").notNull();
        state.addStringProperty("transferStage");
        // downloadedBytes and contentLength are stored side by side, so the two values for one row
        // can be compared, for example 512 of 2048 bytes.
        state.addLongProperty("downloadedBytes").notNull();
        state.addLongProperty("contentLength").notNull();
        state.addStringProperty("etag");
        state.addLongProperty("nextRetryAt").notNull();

        Index index = new Index();
        index.addProperty(deviceId);
        index.addProperty(timestamp);
        // The unique pair gives one sync-state row per ride of a device. Both columns are notNull,
        // so unlike the detail table's constraint, no null value can slip past it.
        index.makeUnique();
        state.addIndex(index);
    }

    private static void initCodeTableRecordData(Schema schema) {
        // No addIdProperty is called, so the long column named id is an ordinary nullable column
        // and not the key. Rows are told apart only by the unique deviceId and uploadTime pair
        // built at the end of this method. Distances, speeds, kcal and temperatures are stored as
        // strings, while elevations and times are ints or longs.
        Entity codeTableRecordData = schema.addEntity("CodeTableRecordData");
        //有氧压力
        codeTableRecordData.addStringProperty("aerobicStress");
        //无氧压力
        codeTableRecordData.addStringProperty("anaerobicStress");
        //主人账号
        codeTableRecordData.addLongProperty("appUserId");
        //好友账号
        codeTableRecordData.addLongProperty("appUserIdFriend");
        //心率
        codeTableRecordData.addIntProperty("bpm");
        //最大心率
        codeTableRecordData.addIntProperty("bpmMax");
        //记录创建时间
        codeTableRecordData.addLongProperty("createTime");
        //数据来源
        codeTableRecordData.addIntProperty("dataFrom");
        //设备
        Property deviceIdProperty = codeTableRecordData.addLongProperty("deviceId").notNull().getProperty();
        //总距离
        codeTableRecordData.addStringProperty("distanceAll");
        //骑行距离
        codeTableRecordData.addStringProperty("distanceTravelled");
        //累计下降
        codeTableRecordData.addIntProperty("elevationDownTotal");
        //最大海拔
        codeTableRecordData.addIntProperty("elevationMax");
        //最小海拔
        codeTableRecordData.addIntProperty("elevationMin");
        //累计爬升
        codeTableRecordData.addIntProperty("elevationUpTotal");
        //文件链接地址
        codeTableRecordData.addStringProperty("fileUrl");
        //运动标识ID
        codeTableRecordData.addLongProperty("id");
        //消耗
        codeTableRecordData.addStringProperty("kcal");

        codeTableRecordData.addIntProperty("recoveryTime");
        //备注
        codeTableRecordData.addStringProperty("remark");
        //全程速度
        codeTableRecordData.addStringProperty("speedAll");
        //最大速度
        codeTableRecordData.addStringProperty("speedMax");
        //平均速度
        codeTableRecordData.addStringProperty("speedTravelled");

        codeTableRecordData.addStringProperty("strBak1");
        codeTableRecordData.addStringProperty("strBak2");
        codeTableRecordData.addStringProperty("strBak3");
        //从设备accountId
        codeTableRecordData.addLongProperty("subUserId");
        //好友从设备accountId
        codeTableRecordData.addLongProperty("subUserIdFriend");

        //平均温度
        codeTableRecordData.addStringProperty("temp");
        //最大温度
        codeTableRecordData.addStringProperty("tempMax");
        //全程时间
        codeTableRecordData.addIntProperty("timeAll");
        //运动结束时间
        codeTableRecordData.addStringProperty("timeEnd");
        //运动开始时间
        codeTableRecordData.addStringProperty("timeStart");
        //运动总时长
        codeTableRecordData.addLongProperty("timeTravelled");
        //更新时间
        codeTableRecordData.addLongProperty("updateTime");
        //上传时间
        Property uploadTimeProperty = codeTableRecordData.addLongProperty("uploadTime").notNull().getProperty();


        //设置唯一约束
        Index index = new Index();
        // deviceId and uploadTime are both notNull, so every row takes part in this constraint.
        // Saving the same upload of a device twice conflicts instead of duplicating it.
        index.addProperty(deviceIdProperty);
        index.addProperty(uploadTimeProperty);
        index.makeUnique();
        codeTableRecordData.addIndex(index);

    }

    /***
     * 电动滑板车自定义铃声
     * @param schema
     */
    private static void initCustomRingingData(Schema schema) {
        // Ringtones get a Long id that SQLite assigns as a rowid. chords is stored as a not-null
        // BLOB, so an insert without chord data fails.
        Entity customRinging = schema.addEntity("CustomRingingData");
        customRinging.addIdProperty();

        // The name is unique across the whole table, not within one appUserId, so two users cannot
        // save ringtones with the same name.
        customRinging.addStringProperty("name").notNull().unique();
        //用户ID
        customRinging.addLongProperty("appUserId").notNull();
        //铃声和弦数据
        customRinging.addByteArrayProperty("chords").notNull();

    }

    /***
     * 电动滑板车导航信息
     * @param schema
     */
    private static void initScooterNaviInfo(Schema schema) {
        // The row key is the text of NaviDescribe, so two entries with the same description
        // conflict. The start point has its own latitude and longitude, and the end point has
        // toLatitude and toLongitude.
        Entity scooterNaviInfo = schema.addEntity("ScooterNaviInfoData");
        //导航描述
        scooterNaviInfo.addStringProperty("NaviDescribe").notNull().unique().primaryKey();
        //起点
        scooterNaviInfo.addStringProperty("startLocation");
        //纬度
        scooterNaviInfo.addDoubleProperty("latitude");
        //经度
        scooterNaviInfo.addDoubleProperty("longitude");
        //终点
        scooterNaviInfo.addStringProperty("endLocation");
        //纬度
        scooterNaviInfo.addDoubleProperty("toLatitude");
        //经度
        scooterNaviInfo.addDoubleProperty("toLongitude");

    }

    /***
     * 电动滑板车数据
     * @param schema
     */
    private static void initElectricScooter(Schema schema) {
        // Scooter rides are keyed by the createTime start time. The long column named id is an
        // ordinary column beside it and not the key. trackPoint keeps the whole track as one
        // string.
        Entity electricScooter = schema.addEntity("ElectricScooterData");
        //骑行开始时间
        electricScooter.addLongProperty("createTime").notNull().unique().primaryKey();
        //id
        electricScooter.addLongProperty("id");
        //区分设备
        electricScooter.addLongProperty("deviceId");
        //轨迹点名称
        electricScooter.addStringProperty("trackPointsName");
        //轨迹点
        electricScooter.addStringProperty("trackPoint");

        //最大速度
        electricScooter.addFloatProperty("maxSpeed");
        //平均速度
        electricScooter.addFloatProperty("avgSpeed");
        //骑行距离
        electricScooter.addFloatProperty("distance");
        //距离单位
        electricScooter.addIntProperty("distanceUnit");
        //骑行时长
        electricScooter.addIntProperty("ridingTime");
        //路线类型
        electricScooter.addIntProperty("trackType");
        // timeAllDate is free text with no not-null rule. Nothing in the schema ties it to
        // ridingTime.
        electricScooter.addStringProperty("timeAllDate");
        //主人的用户ID
        electricScooter.addLongProperty("appUserId");
    }

    /***
     * 紧急联系人
     * @param schema
     */
    private static void initEmergencyContacts(Schema schema) {
        // encryptedName and encryptedPhone are plain string columns. The schema only stores
        // whatever text the caller puts there and applies no encryption itself.
        Entity emergencyContacts = schema.addEntity("EmergencyContacts");
        //id主键
        emergencyContacts.addIdProperty();
        //主人的用户ID
        emergencyContacts.addLongProperty("appUserId");
        //区分设备
        emergencyContacts.addLongProperty("deviceId");
        //加密的姓名
        emergencyContacts.addStringProperty("encryptedName");
        //加密的手机号码
        emergencyContacts.addStringProperty("encryptedPhone");
    }


    private static void initSubDevice(Schema schema) {
        // SubDevice is keyed by an id supplied by the caller, not by a generated one, and
        // deviceParentId points to its parent device by value only. updateTime is a Date property,
        // which greenDAO stores as an integer of epoch milliseconds.
        Entity subDevice = schema.addEntity("SubDevice");
        //id主键
        subDevice.addLongProperty("id").notNull().unique().primaryKey();
        //createTime
        subDevice.addLongProperty("createTime");
        //appUserId
        subDevice.addLongProperty("appUserId");
        //deviceParentId
        subDevice.addLongProperty("deviceParentId");
        //公司名称
        subDevice.addStringProperty("companyName");
        //设备型号
        subDevice.addStringProperty("deviceModel");
        //设备名称
        subDevice.addStringProperty("deviceName");
        //mac
        subDevice.addStringProperty("mac");
        //版本
        subDevice.addStringProperty("version");
        //CID
        subDevice.addIntProperty("cid");
        //MACType
        subDevice.addIntProperty("macType");
        //updateTime
        subDevice.addDateProperty("updateTime");
    }

    /***
     * 压测
     * @param schema
     */
    private static void initCodeTablePressureTestData(Schema schema) {
        // Each test run gets a generated Long id, so repeated runs with the same deviceId and
        // timestamp are all kept. The boolean connected is stored by greenDAO as an integer
        // column.
        Entity pressureTestStamp = schema.addEntity("CodeTablePressureTestData");
        pressureTestStamp.addIdProperty();
        //deviceId
        pressureTestStamp.addLongProperty("deviceId");
        //次数
        pressureTestStamp.addIntProperty("count");
        //开始时间戳
        pressureTestStamp.addLongProperty("timestamp");
        //测试时长
        pressureTestStamp.addIntProperty("duration");
        //消息
        pressureTestStamp.addStringProperty("message");
        //是否是成功的还是失败的
        pressureTestStamp.addBooleanProperty("connected");
        //开始时间
        pressureTestStamp.addLongProperty("startTime");
        //结束时间
        pressureTestStamp.addLongProperty("endTime");

    }

    /***
     * 同步手表的历史点
     * @param schema
     */
    private static void initCodeTableLocationRecordData(Schema schema) {
        // There is no id column. The unique deviceId and timestamp pair, both notNull, allows one
        // history point per device per instant, so syncing the same point twice conflicts instead
        // of duplicating it. serverId stores the server-side id as a separate nullable value.
        Entity gpsLocationData = schema.addEntity("CodeTableLocationRecordData");
        //设备ID
        Property deviceIdProp = gpsLocationData.addLongProperty("deviceId").notNull().getProperty();
        //记录点的时间
        Property timestamp = gpsLocationData.addLongProperty("timestamp").notNull().getProperty();
        //点纬度
        gpsLocationData.addDoubleProperty("latitude");
        //点经度
        gpsLocationData.addDoubleProperty("longitude");
        //停留时长
        gpsLocationData.addIntProperty("duration");
        //服务器中GPS点的ID
        gpsLocationData.addLongProperty("serverId");

        //设置唯一约束
        Index index = new Index();
        index.addProperty(deviceIdProp);
        index.addProperty(timestamp);
        index.makeUnique();
        gpsLocationData.addIndex(index);
    }

    /***
     * GPS数据加载记录
     * @param schema
     */
    private static void initGpsLoadData(Schema schema) {
        // Load records get a generated Long id and carry no uniqueness rule, so the same deviceId
        // and version can be recorded many times. The boolean status column is nullable, so null,
        // true and false are three distinct states.
        Entity gpsLoadData = schema.addEntity("CodeTableGpsLoadData");
        //id主键
        gpsLoadData.addIdProperty();
        //设备ID
        gpsLoadData.addLongProperty("deviceId");
        //版本
        gpsLoadData.addStringProperty("version");
        //时间戳
        gpsLoadData.addLongProperty("timestamp");
        //是否下载或者更新成功
        gpsLoadData.addBooleanProperty("status");

    }


}
