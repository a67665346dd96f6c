package platedata;

import carcard.PlateEntry;

import java.util.ArrayList;

/**
 * Plate prefixes of the provinces that CarCardQueryActivity does not build inline. Each getter
 * builds a new list, one entry per prefix, and counts every entry in entryCount, as the inline
 * entries do.
 */
public final class CarPlateData {
    // Number of entries built since the last reset; loadCityData sets it to 0 before building.
    public static int entryCount;

    public static void countEntry() {
        entryCount++;
    }

    // 山东省
    public static ArrayList<PlateEntry> getShandongPlates() {
        ArrayList<PlateEntry> plates = new ArrayList();
        countEntry();
        plates.add(new PlateEntry("鲁", "山东", "山东省"));
        countEntry();
        plates.add(new PlateEntry("鲁A", "济南", "山东省济南市"));
        countEntry();
        plates.add(new PlateEntry("鲁B", "青岛", "山东省青岛市"));
        countEntry();
        plates.add(new PlateEntry("鲁C", "淄博", "山东省淄博市"));
        countEntry();
        plates.add(new PlateEntry("鲁D", "枣庄", "山东省枣庄市"));
        countEntry();
        plates.add(new PlateEntry("鲁E", "东营", "山东省东营市"));
        countEntry();
        plates.add(new PlateEntry("鲁F", "烟台", "山东省烟台市"));
        countEntry();
        plates.add(new PlateEntry("鲁G", "潍坊", "山东省潍坊市"));
        countEntry();
        plates.add(new PlateEntry("鲁H", "济宁", "山东省济宁市"));
        countEntry();
        plates.add(new PlateEntry("鲁J", "泰安", "山东省泰安市"));
        countEntry();
        plates.add(new PlateEntry("鲁K", "威海", "山东省威海市"));
        countEntry();
        plates.add(new PlateEntry("鲁L", "日照", "山东省日照市"));
        countEntry();
        plates.add(new PlateEntry("鲁M", "滨州", "山东省滨州市"));
        countEntry();
        plates.add(new PlateEntry("鲁N", "德州", "山东省德州市"));
        countEntry();
        plates.add(new PlateEntry("鲁P", "聊城", "山东省聊城市"));
        countEntry();
        plates.add(new PlateEntry("鲁Q", "临沂", "山东省临沂市"));
        countEntry();
        plates.add(new PlateEntry("鲁R", "菏泽", "山东省菏泽市"));
        countEntry();
        plates.add(new PlateEntry("鲁S", "莱芜", "已并入济南市，车牌未改"));
        countEntry();
        plates.add(new PlateEntry("鲁U", "青岛", "山东省青岛市"));
        countEntry();
        plates.add(new PlateEntry("鲁V", "潍坊", "山东省潍坊市"));
        countEntry();
        plates.add(new PlateEntry("鲁Y", "烟台", "山东省烟台市"));
        return plates;
    }

    // 河南省
    public static ArrayList<PlateEntry> getHenanPlates() {
        ArrayList<PlateEntry> plates = new ArrayList();
        countEntry();
        plates.add(new PlateEntry("豫", "河南", "河南省"));
        countEntry();
        plates.add(new PlateEntry("豫A", "郑州", "河南省郑州市"));
        countEntry();
        plates.add(new PlateEntry("豫B", "开封", "河南省开封市"));
        countEntry();
        plates.add(new PlateEntry("豫C", "洛阳", "河南省洛阳市"));
        countEntry();
        plates.add(new PlateEntry("豫D", "平顶山", "河南省平顶山市"));
        countEntry();
        plates.add(new PlateEntry("豫E", "安阳", "河南省安阳市"));
        countEntry();
        plates.add(new PlateEntry("豫F", "鹤壁", "河南省鹤壁市"));
        countEntry();
        plates.add(new PlateEntry("豫G", "新乡", "河南省新乡市"));
        countEntry();
        plates.add(new PlateEntry("豫H", "焦作", "河南省焦作市"));
        countEntry();
        plates.add(new PlateEntry("豫J", "濮阳", "河南省濮阳市"));
        countEntry();
        plates.add(new PlateEntry("豫K", "许昌", "河南省许昌市"));
        countEntry();
        plates.add(new PlateEntry("豫L", "漯河", "河南省漯河市"));
        countEntry();
        plates.add(new PlateEntry("豫M", "三门峡", "河南省三门峡市"));
        countEntry();
        plates.add(new PlateEntry("豫N", "商丘", "河南省商丘市"));
        countEntry();
        plates.add(new PlateEntry("豫P", "周口", "河南省周口市"));
        countEntry();
        plates.add(new PlateEntry("豫Q", "驻马店", "河南省驻马店市"));
        countEntry();
        plates.add(new PlateEntry("豫R", "南阳", "河南省南阳市"));
        countEntry();
        plates.add(new PlateEntry("豫S", "信阳", "河南省信阳市"));
        countEntry();
        plates.add(new PlateEntry("豫U", "济源", "河南省济源市"));
        return plates;
    }

    // 湖北省
    public static ArrayList<PlateEntry> getHubeiPlates() {
        ArrayList<PlateEntry> plates = new ArrayList();
        countEntry();
        plates.add(new PlateEntry("鄂", "湖北", "湖北省"));
        countEntry();
        plates.add(new PlateEntry("鄂A", "武汉", "湖北省武汉市"));
        countEntry();
        plates.add(new PlateEntry("鄂B", "黄石", "湖北省黄石市"));
        countEntry();
        plates.add(new PlateEntry("鄂C", "十堰", "湖北省十堰市"));
        countEntry();
        plates.add(new PlateEntry("鄂D", "荆州", "湖北省荆州市"));
        countEntry();
        plates.add(new PlateEntry("鄂E", "宜昌", "湖北省宜昌市"));
        countEntry();
        plates.add(new PlateEntry("鄂F", "襄阳", "湖北省襄阳市"));
        countEntry();
        plates.add(new PlateEntry("鄂G", "鄂州", "湖北省鄂州市"));
        countEntry();
        plates.add(new PlateEntry("鄂H", "荆门", "湖北省荆门市"));
        countEntry();
        plates.add(new PlateEntry("鄂J", "黄冈", "湖北省黄冈市"));
        countEntry();
        plates.add(new PlateEntry("鄂K", "孝感", "湖北省孝感市"));
        countEntry();
        plates.add(new PlateEntry("鄂L", "咸宁", "湖北省咸宁市"));
        countEntry();
        plates.add(new PlateEntry("鄂M", "仙桃", "湖北省仙桃市"));
        countEntry();
        plates.add(new PlateEntry("鄂N", "潜江", "湖北省潜江市"));
        countEntry();
        plates.add(new PlateEntry("鄂P", "神农架林区", "湖北省神农架林区"));
        countEntry();
        plates.add(new PlateEntry("鄂Q", "恩施土家族苗族自治州", "湖北省恩施土家族苗族自治州"));
        countEntry();
        plates.add(new PlateEntry("鄂R", "天门", "湖北省天门市"));
        countEntry();
        plates.add(new PlateEntry("鄂S", "随州", "湖北省随州市"));
        return plates;
    }

    // 湖南省
    public static ArrayList<PlateEntry> getHunanPlates() {
        ArrayList<PlateEntry> plates = new ArrayList();
        countEntry();
        plates.add(new PlateEntry("湘", "湖南", "湖南省"));
        countEntry();
        plates.add(new PlateEntry("湘A", "长沙", "湖南省长沙市"));
        countEntry();
        plates.add(new PlateEntry("湘B", "株洲", "湖南省株洲市"));
        countEntry();
        plates.add(new PlateEntry("湘C", "湘潭", "湖南省湘潭市"));
        countEntry();
        plates.add(new PlateEntry("湘D", "衡阳", "湖南省衡阳市"));
        countEntry();
        plates.add(new PlateEntry("湘E", "邵阳", "湖南省邵阳市"));
        countEntry();
        plates.add(new PlateEntry("湘F", "岳阳", "湖南省岳阳市"));
        countEntry();
        plates.add(new PlateEntry("湘G", "张家界", "湖南省张家界市"));
        countEntry();
        plates.add(new PlateEntry("湘H", "益阳", "湖南省益阳市"));
        countEntry();
        plates.add(new PlateEntry("湘J", "常德", "湖南省常德市"));
        countEntry();
        plates.add(new PlateEntry("湘K", "娄底", "湖南省娄底市"));
        countEntry();
        plates.add(new PlateEntry("湘L", "郴州", "湖南省郴州市"));
        countEntry();
        plates.add(new PlateEntry("湘M", "永州", "湖南省永州市"));
        countEntry();
        plates.add(new PlateEntry("湘N", "怀化", "湖南省怀化市"));
        countEntry();
        plates.add(new PlateEntry("湘U", "湘西土家族苗族自治州", "湖南省湘西土家族苗族自治州"));
        return plates;
    }

    // 广东省
    public static ArrayList<PlateEntry> getGuangdongPlates() {
        ArrayList<PlateEntry> plates = new ArrayList();
        countEntry();
        plates.add(new PlateEntry("粤", "广东", "广东省"));
        countEntry();
        plates.add(new PlateEntry("粤A", "广州", "广东省广州市"));
        countEntry();
        plates.add(new PlateEntry("粤B", "深圳", "广东省深圳市"));
        countEntry();
        plates.add(new PlateEntry("粤C", "珠海", "广东省珠海市"));
        countEntry();
        plates.add(new PlateEntry("粤D", "汕头", "广东省汕头市"));
        countEntry();
        plates.add(new PlateEntry("粤E", "佛山", "广东省佛山市"));
        countEntry();
        plates.add(new PlateEntry("粤F", "韶关", "广东省韶关市"));
        countEntry();
        plates.add(new PlateEntry("粤G", "湛江", "广东省湛江市"));
        countEntry();
        plates.add(new PlateEntry("粤H", "肇庆", "广东省肇庆市"));
        countEntry();
        plates.add(new PlateEntry("粤J", "江门", "广东省江门市"));
        countEntry();
        plates.add(new PlateEntry("粤K", "茂名", "广东省茂名市"));
        countEntry();
        plates.add(new PlateEntry("粤L", "惠州", "广东省惠州市"));
        countEntry();
        plates.add(new PlateEntry("粤M", "梅州", "广东省梅州市"));
        countEntry();
        plates.add(new PlateEntry("粤N", "汕尾", "广东省汕尾市"));
        countEntry();
        plates.add(new PlateEntry("粤P", "河源", "广东省河源市"));
        countEntry();
        plates.add(new PlateEntry("粤Q", "阳江", "广东省阳江市"));
        countEntry();
        plates.add(new PlateEntry("粤R", "清远", "广东省清远市"));
        countEntry();
        plates.add(new PlateEntry("粤S", "东莞", "广东省东莞市"));
        countEntry();
        plates.add(new PlateEntry("粤T", "中山", "广东省中山市"));
        countEntry();
        plates.add(new PlateEntry("粤U", "潮州", "广东省潮州市"));
        countEntry();
        plates.add(new PlateEntry("粤V", "揭阳", "广东省揭阳市"));
        countEntry();
        plates.add(new PlateEntry("粤W", "云浮", "广东省云浮市"));
        countEntry();
        plates.add(new PlateEntry("粤X", "顺德区", "广东省佛山市顺德区"));
        countEntry();
        plates.add(new PlateEntry("粤Y", "南海区", "广东省佛山市南海区"));
        countEntry();
        plates.add(new PlateEntry("粤Z", "港澳", "港澳入出内地车辆"));
        return plates;
    }

    // 广西壮族自治区
    public static ArrayList<PlateEntry> getGuangxiPlates() {
        ArrayList<PlateEntry> plates = new ArrayList();
        countEntry();
        plates.add(new PlateEntry("桂", "广西", "广西壮族自治区"));
        countEntry();
        plates.add(new PlateEntry("桂A", "南宁", "广西壮族自治区南宁市"));
        countEntry();
        plates.add(new PlateEntry("桂B", "柳州", "广西壮族自治区柳州市"));
        countEntry();
        plates.add(new PlateEntry("桂C", "桂林", "广西壮族自治区桂林市"));
        countEntry();
        plates.add(new PlateEntry("桂D", "梧州", "广西壮族自治区梧州市"));
        countEntry();
        plates.add(new PlateEntry("桂E", "北海", "广西壮族自治区北海市"));
        countEntry();
        plates.add(new PlateEntry("桂F", "崇左", "广西壮族自治区崇左市"));
        countEntry();
        plates.add(new PlateEntry("桂G", "来宾", "广西壮族自治区来宾市"));
        countEntry();
        plates.add(new PlateEntry("桂H", "桂林", "广西壮族自治区桂林市"));
        countEntry();
        plates.add(new PlateEntry("桂J", "贺州", "广西壮族自治区贺州市"));
        countEntry();
        plates.add(new PlateEntry("桂K", "玉林", "广西壮族自治区玉林市"));
        countEntry();
        plates.add(new PlateEntry("桂L", "百色", "广西壮族自治区百色市"));
        countEntry();
        plates.add(new PlateEntry("桂M", "河池", "广西壮族自治区河池市"));
        countEntry();
        plates.add(new PlateEntry("桂N", "钦州", "广西壮族自治区钦州市"));
        countEntry();
        plates.add(new PlateEntry("桂P", "防城港", "广西壮族自治区防城港市"));
        countEntry();
        plates.add(new PlateEntry("桂R", "贵港", "广西壮族自治区贵港市"));
        return plates;
    }

    // 四川省
    public static ArrayList<PlateEntry> getSichuanPlates() {
        ArrayList<PlateEntry> plates = new ArrayList();
        countEntry();
        plates.add(new PlateEntry("川", "四川", "四川省"));
        countEntry();
        plates.add(new PlateEntry("川A", "成都", "四川省成都市"));
        countEntry();
        plates.add(new PlateEntry("川B", "绵阳", "四川省绵阳市"));
        countEntry();
        plates.add(new PlateEntry("川C", "自贡", "四川省自贡市"));
        countEntry();
        plates.add(new PlateEntry("川D", "攀枝花", "四川省攀枝花市"));
        countEntry();
        plates.add(new PlateEntry("川E", "泸州", "四川省泸州市"));
        countEntry();
        plates.add(new PlateEntry("川F", "德阳", "四川省德阳市"));
        countEntry();
        plates.add(new PlateEntry("川H", "广元", "四川省广元市"));
        countEntry();
        plates.add(new PlateEntry("川J", "遂宁", "四川省遂宁市"));
        countEntry();
        plates.add(new PlateEntry("川K", "内江", "四川省内江市"));
        countEntry();
        plates.add(new PlateEntry("川L", "乐山", "四川省乐山市"));
        countEntry();
        plates.add(new PlateEntry("川M", "资阳", "四川省资阳市"));
        countEntry();
        plates.add(new PlateEntry("川Q", "宜宾", "四川省宜宾市"));
        countEntry();
        plates.add(new PlateEntry("川R", "南充", "四川省南充市"));
        countEntry();
        plates.add(new PlateEntry("川S", "达州", "四川省达州市"));
        countEntry();
        plates.add(new PlateEntry("川T", "雅安", "四川省雅安市"));
        countEntry();
        plates.add(new PlateEntry("川U", "阿坝藏族羌族自治州", "四川省阿坝藏族羌族自治州"));
        countEntry();
        plates.add(new PlateEntry("川V", "甘孜藏族自治州", "四川省甘孜藏族自治州"));
        countEntry();
        plates.add(new PlateEntry("川W", "凉山彝族自治州", "四川省凉山彝族自治州"));
        countEntry();
        plates.add(new PlateEntry("川X", "广安", "四川省广安市"));
        countEntry();
        plates.add(new PlateEntry("川Y", "巴中", "四川省巴中市"));
        countEntry();
        plates.add(new PlateEntry("川Z", "眉山", "四川省眉山市"));
        return plates;
    }

    // 贵州省
    public static ArrayList<PlateEntry> getGuizhouPlates() {
        ArrayList<PlateEntry> plates = new ArrayList();
        countEntry();
        plates.add(new PlateEntry("贵", "贵州", "贵州省"));
        countEntry();
        plates.add(new PlateEntry("贵A", "贵阳", "贵州省贵阳市"));
        countEntry();
        plates.add(new PlateEntry("贵B", "六盘水", "贵州省六盘水市"));
        countEntry();
        plates.add(new PlateEntry("贵C", "遵义", "贵州省遵义市"));
        countEntry();
        plates.add(new PlateEntry("贵D", "铜仁", "贵州省铜仁市"));
        countEntry();
        plates.add(new PlateEntry("贵E", "黔西南布依族苗族自治州", "贵州省黔西南布依族苗族自治州"));
        countEntry();
        plates.add(new PlateEntry("贵F", "毕节", "贵州省毕节市"));
        countEntry();
        plates.add(new PlateEntry("贵G", "安顺", "贵州省安顺市"));
        countEntry();
        plates.add(new PlateEntry("贵H", "黔东南苗族侗族自治州", "贵州省黔东南苗族侗族自治州"));
        countEntry();
        plates.add(new PlateEntry("贵J", "黔南布依族苗族自治州", "贵州省黔南布依族苗族自治州"));
        return plates;
    }

    // 云南省
    public static ArrayList<PlateEntry> getYunnanPlates() {
        ArrayList<PlateEntry> plates = new ArrayList();
        countEntry();
        plates.add(new PlateEntry("云", "云南", "云南省"));
        countEntry();
        plates.add(new PlateEntry("云A", "昆明", "云南省昆明市"));
        countEntry();
        plates.add(new PlateEntry("云C", "昭通", "云南省昭通市"));
        countEntry();
        plates.add(new PlateEntry("云D", "曲靖", "云南省曲靖市"));
        countEntry();
        plates.add(new PlateEntry("云E", "楚雄彝族自治州", "云南省楚雄彝族自治州"));
        countEntry();
        plates.add(new PlateEntry("云F", "玉溪", "云南省玉溪市"));
        countEntry();
        plates.add(new PlateEntry("云G", "红河哈尼族彝族自治州", "云南省红河哈尼族彝族自治州"));
        countEntry();
        plates.add(new PlateEntry("云H", "文山壮族苗族自治州", "云南省文山壮族苗族自治州"));
        countEntry();
        plates.add(new PlateEntry("云J", "普洱", "云南省普洱市"));
        countEntry();
        plates.add(new PlateEntry("云K", "西双版纳傣族自治州", "云南省西双版纳傣族自治州"));
        countEntry();
        plates.add(new PlateEntry("云L", "大理白族自治州", "云南省大理白族自治州"));
        countEntry();
        plates.add(new PlateEntry("云M", "保山", "云南省保山市"));
        countEntry();
        plates.add(new PlateEntry("云N", "德宏傣族景颇族自治州", "云南省德宏傣族景颇族自治州"));
        countEntry();
        plates.add(new PlateEntry("云P", "丽江", "云南省丽江市"));
        countEntry();
        plates.add(new PlateEntry("云Q", "怒江傈僳族自治州", "云南省怒江傈僳族自治州"));
        countEntry();
        plates.add(new PlateEntry("云R", "迪庆藏族自治州", "云南省迪庆藏族自治州"));
        countEntry();
        plates.add(new PlateEntry("云S", "临沧", "云南省临沧市"));
        return plates;
    }

    // 重庆市
    public static ArrayList<PlateEntry> getChongqingPlates() {
        ArrayList<PlateEntry> plates = new ArrayList();
        countEntry();
        plates.add(new PlateEntry("渝", "重庆", "重庆市"));
        countEntry();
        plates.add(new PlateEntry("渝A", "重庆", "重庆市"));
        countEntry();
        plates.add(new PlateEntry("渝B", "重庆", "重庆市"));
        countEntry();
        plates.add(new PlateEntry("渝C", "永川", "重庆市永川区域"));
        countEntry();
        plates.add(new PlateEntry("渝D", "重庆", "重庆市"));
        countEntry();
        plates.add(new PlateEntry("渝F", "万州", "重庆市万州区域"));
        countEntry();
        plates.add(new PlateEntry("渝G", "涪陵", "重庆市涪陵区域"));
        countEntry();
        plates.add(new PlateEntry("渝H", "黔江", "重庆市黔江区域"));
        return plates;
    }

    // 西藏自治区
    public static ArrayList<PlateEntry> getTibetPlates() {
        ArrayList<PlateEntry> plates = new ArrayList();
        countEntry();
        plates.add(new PlateEntry("藏", "西藏", "西藏自治区"));
        countEntry();
        plates.add(new PlateEntry("藏A", "拉萨", "西藏自治区拉萨市"));
        countEntry();
        plates.add(new PlateEntry("藏B", "昌都", "西藏自治区昌都市"));
        countEntry();
        plates.add(new PlateEntry("藏C", "山南", "西藏自治区山南市"));
        countEntry();
        plates.add(new PlateEntry("藏D", "日喀则", "西藏自治区日喀则市"));
        countEntry();
        plates.add(new PlateEntry("藏E", "那曲", "西藏自治区那曲市"));
        countEntry();
        plates.add(new PlateEntry("藏F", "阿里地区", "西藏自治区阿里地区"));
        countEntry();
        plates.add(new PlateEntry("藏G", "林芝", "西藏自治区林芝市"));
        return plates;
    }

    // 陕西省
    public static ArrayList<PlateEntry> getShaanxiPlates() {
        ArrayList<PlateEntry> plates = new ArrayList();
        countEntry();
        plates.add(new PlateEntry("陕", "陕西", "陕西省"));
        countEntry();
        plates.add(new PlateEntry("陕A", "西安", "陕西省西安市"));
        countEntry();
        plates.add(new PlateEntry("陕B", "铜川", "陕西省铜川市"));
        countEntry();
        plates.add(new PlateEntry("陕C", "宝鸡", "陕西省宝鸡市"));
        countEntry();
        plates.add(new PlateEntry("陕D", "咸阳", "陕西省咸阳市"));
        countEntry();
        plates.add(new PlateEntry("陕E", "渭南", "陕西省渭南市"));
        countEntry();
        plates.add(new PlateEntry("陕F", "汉中", "陕西省汉中市"));
        countEntry();
        plates.add(new PlateEntry("陕G", "安康", "陕西省安康市"));
        countEntry();
        plates.add(new PlateEntry("陕H", "商洛", "陕西省商洛市"));
        countEntry();
        plates.add(new PlateEntry("陕J", "延安", "陕西省延安市"));
        countEntry();
        plates.add(new PlateEntry("陕K", "榆林", "陕西省榆林市"));
        countEntry();
        plates.add(new PlateEntry("陕V", "杨凌示范区", "陕西省杨凌农业高新技术产业示范区"));
        return plates;
    }

    // 甘肃省
    public static ArrayList<PlateEntry> getGansuPlates() {
        ArrayList<PlateEntry> plates = new ArrayList();
        countEntry();
        plates.add(new PlateEntry("甘", "甘肃", "甘肃省"));
        countEntry();
        plates.add(new PlateEntry("甘A", "兰州", "甘肃省兰州市"));
        countEntry();
        plates.add(new PlateEntry("甘B", "嘉峪关", "甘肃省嘉峪关市"));
        countEntry();
        plates.add(new PlateEntry("甘C", "金昌", "甘肃省金昌市"));
        countEntry();
        plates.add(new PlateEntry("甘D", "白银", "甘肃省白银市"));
        countEntry();
        plates.add(new PlateEntry("甘E", "天水", "甘肃省天水市"));
        countEntry();
        plates.add(new PlateEntry("甘F", "酒泉", "甘肃省酒泉市"));
        countEntry();
        plates.add(new PlateEntry("甘G", "张掖", "甘肃省张掖市"));
        countEntry();
        plates.add(new PlateEntry("甘H", "武威", "甘肃省武威市"));
        countEntry();
        plates.add(new PlateEntry("甘J", "定西", "甘肃省定西市"));
        countEntry();
        plates.add(new PlateEntry("甘K", "陇南", "甘肃省陇南市"));
        countEntry();
        plates.add(new PlateEntry("甘L", "平凉", "甘肃省平凉市"));
        countEntry();
        plates.add(new PlateEntry("甘M", "庆阳", "甘肃省庆阳市"));
        countEntry();
        plates.add(new PlateEntry("甘N", "临夏回族自治州", "甘肃省临夏回族自治州"));
        countEntry();
        plates.add(new PlateEntry("甘P", "甘南藏族自治州", "甘肃省甘南藏族自治州"));
        return plates;
    }

    // 青海省
    public static ArrayList<PlateEntry> getQinghaiPlates() {
        ArrayList<PlateEntry> plates = new ArrayList();
        countEntry();
        plates.add(new PlateEntry("青", "青海", "青海省"));
        countEntry();
        plates.add(new PlateEntry("青A", "西宁", "青海省西宁市"));
        countEntry();
        plates.add(new PlateEntry("青B", "海东", "青海省海东市"));
        countEntry();
        plates.add(new PlateEntry("青C", "海北藏族自治州", "青海省海北藏族自治州"));
        countEntry();
        plates.add(new PlateEntry("青D", "黄南藏族自治州", "青海省黄南藏族自治州"));
        countEntry();
        plates.add(new PlateEntry("青E", "海南藏族自治州", "青海省海南藏族自治州"));
        countEntry();
        plates.add(new PlateEntry("青F", "果洛藏族自治州", "青海省果洛藏族自治州"));
        countEntry();
        plates.add(new PlateEntry("青G", "玉树藏族自治州", "青海省玉树藏族自治州"));
        countEntry();
        plates.add(new PlateEntry("青H", "海西蒙古族藏族自治州", "青海省海西蒙古族藏族自治州"));
        return plates;
    }

    // 宁夏回族自治区
    public static ArrayList<PlateEntry> getNingxiaPlates() {
        ArrayList<PlateEntry> plates = new ArrayList();
        countEntry();
        plates.add(new PlateEntry("宁", "宁夏", "宁夏回族自治区"));
        countEntry();
        plates.add(new PlateEntry("宁A", "银川", "宁夏回族自治区银川市"));
        countEntry();
        plates.add(new PlateEntry("宁B", "石嘴山", "宁夏回族自治区石嘴山市"));
        countEntry();
        plates.add(new PlateEntry("宁C", "吴忠", "宁夏回族自治区吴忠市"));
        countEntry();
        plates.add(new PlateEntry("宁D", "固原", "宁夏回族自治区固原市"));
        countEntry();
        plates.add(new PlateEntry("宁E", "中卫", "宁夏回族自治区中卫市"));
        return plates;
    }

    // 新疆维吾尔自治区
    public static ArrayList<PlateEntry> getXinjiangPlates() {
        ArrayList<PlateEntry> plates = new ArrayList();
        countEntry();
        plates.add(new PlateEntry("新", "新疆", "新疆维吾尔自治区"));
        countEntry();
        plates.add(new PlateEntry("新A", "乌鲁木齐", "新疆维吾尔自治区乌鲁木齐市"));
        countEntry();
        plates.add(new PlateEntry("新B", "昌吉回族自治州", "新疆维吾尔自治区昌吉回族自治州"));
        countEntry();
        plates.add(new PlateEntry("新C", "石河子", "新疆维吾尔自治区石河子市"));
        countEntry();
        plates.add(new PlateEntry("新D", "奎屯", "新疆维吾尔自治区奎屯市"));
        countEntry();
        plates.add(new PlateEntry("新E", "博尔塔拉蒙古自治州", "新疆维吾尔自治区博尔塔拉蒙古自治州"));
        countEntry();
        plates.add(new PlateEntry("新F", "伊犁哈萨克自治州", "新疆维吾尔自治区伊犁哈萨克自治州"));
        countEntry();
        plates.add(new PlateEntry("新G", "塔城地区", "新疆维吾尔自治区塔城地区"));
        countEntry();
        plates.add(new PlateEntry("新H", "阿勒泰地区", "新疆维吾尔自治区阿勒泰地区"));
        countEntry();
        plates.add(new PlateEntry("新J", "克拉玛依", "新疆维吾尔自治区克拉玛依市"));
        countEntry();
        plates.add(new PlateEntry("新K", "吐鲁番", "新疆维吾尔自治区吐鲁番市"));
        countEntry();
        plates.add(new PlateEntry("新L", "哈密", "新疆维吾尔自治区哈密市"));
        countEntry();
        plates.add(new PlateEntry("新M", "巴音郭楞蒙古自治州", "新疆维吾尔自治区巴音郭楞蒙古自治州"));
        countEntry();
        plates.add(new PlateEntry("新N", "阿克苏地区", "新疆维吾尔自治区阿克苏地区"));
        countEntry();
        plates.add(new PlateEntry("新P", "克孜勒苏柯尔克孜自治州", "新疆维吾尔自治区克孜勒苏柯尔克孜自治州"));
        countEntry();
        plates.add(new PlateEntry("新Q", "喀什地区", "新疆维吾尔自治区喀什地区"));
        countEntry();
        plates.add(new PlateEntry("新R", "和田地区", "新疆维吾尔自治区和田地区"));
        return plates;
    }

    // 港澳台及其他
    public static ArrayList<PlateEntry> getOtherPlates() {
        ArrayList<PlateEntry> plates = new ArrayList();
        countEntry();
        plates.add(new PlateEntry("港", "香港", "香港特别行政区"));
        countEntry();
        plates.add(new PlateEntry("澳", "澳门", "澳门特别行政区"));
        countEntry();
        plates.add(new PlateEntry("使", "使馆", "外国驻华使馆车辆"));
        countEntry();
        plates.add(new PlateEntry("领", "领馆", "外国驻华领事馆车辆"));
        countEntry();
        plates.add(new PlateEntry("警", "警车", "公安机关警用车辆"));
        countEntry();
        plates.add(new PlateEntry("学", "教练车", "驾驶培训教练车辆"));
        countEntry();
        plates.add(new PlateEntry("挂", "挂车", "挂车号牌"));
        countEntry();
        plates.add(new PlateEntry("试", "试验车", "试验用临时号牌"));
        countEntry();
        plates.add(new PlateEntry("超", "超限车", "超限运输临时号牌"));
        countEntry();
        plates.add(new PlateEntry("临", "临时", "临时行驶车号牌"));
        countEntry();
        plates.add(new PlateEntry("应急", "应急", "应急救援车辆"));
        return plates;
    }
}
