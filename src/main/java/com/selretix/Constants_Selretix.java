/*
 * Holds the app's shared configuration and the code tables used across it. A static initializer
 * picks a host, then builds every H5 page URL from it in one pass when the class is first loaded.
 * Nested enums pair each numeric or string code with a Chinese display label. Most of them offer a
 * static lookup that scans values() and falls back to a catch-all constant. The public static
 * fields are mutable and shared by every caller, so a selection index written on one screen is
 * what another screen reads.
 */
package com.selretix;

/**
 * <p>Title:Constants_Selretix </p>
 * <p>Description: 常量</p>
 */
public final class Constants_Selretix {

    //true 测试网络,false 正式网络
    public static boolean testMode;

    // 分类选择中当前选中的子类的位置索引
    public static int selectedIndex = -1;

    // 选择收货地址中当前选中的地址位置
    public static int selectedAddressPosition;

    //微信appid
    public static String wechatAppId = "YOUR_WECHAT_APP_ID";
    //h5根路径
    public static String h5BaseUrl = "";
    //7天无忧保障
    public static String sevenDaysGuaranteeUrl = "";
    //交易保障
    public static String tradeGuaranteeUrl = "";
    //天才保障
    public static String geniusGuaranteeUrl = "";
    //帮助中心
    public static String helpCenterUrl = "";
    //商品详情
    public static String productDetailUrl = "";
    //商品详情,优惠中心
    public static String productDiscountPreviewUrl = "";
    //商品详情查询
    public static String productDetailQueryUrl = "";
    //店铺
    public static String shopUrl = "";
    //销售统计
    public static String saleStatisticsUrl = "";
    //微信登录 下载客户端
    public static String wechatDownloadUrl = "";
    //注册协议
    public static String registerAgreementUrl = "";
    //非销售人员入驻提货协议
    public static String noSaleAgreementUrl = "";
    //活动-app外部跳转
    public static String appCallUrl = "";
    //绑定提现账户
    public static String bindCashAccountUrl = "";
    //加入团队
    public static String joinTeamUrl = "";

    static {
        // Comparing two fixed literals always yields false, so the else branch runs and the
        // production hosts are the ones assigned.
        if ("PRO".equals("TEST")) {
            h5BaseUrl = "http://test.shop-portal.example/h5";
            appCallUrl ="http://test.shop-portal.example/selretix-portal/app/call-2";
        } else {
            h5BaseUrl = "http://m.shop-portal.example/h5";
            appCallUrl = "http://www.shop-portal.example/app/call-2";
        }
        // These URLs are concatenated once, during class initialization, and must come after the
        // branch above. Reassigning h5BaseUrl later does not update them.
        sevenDaysGuaranteeUrl = h5BaseUrl + "/index.html#/home/columnInfo?content_code=7days_guarantee";
        tradeGuaranteeUrl = h5BaseUrl + "/index.html#/home/columnInfo?content_code=trade_guarantee";
        geniusGuaranteeUrl = h5BaseUrl + "/index.html#/home/columnInfo?content_code=genius_guarantee";
        helpCenterUrl = h5BaseUrl + "/index.html#/home/helpCenter";
        
        // Positional format template for String.format: String.format(productDetailUrl, "12",
        // "34") ends in fk_product_id=12&fk_store_goods_id=34.
        productDetailUrl = h5BaseUrl + "/index.html#/shop/product/detail?fk_product_id=%1$s&fk_store_goods_id=%2$s";
        // Same positional scheme: the first argument fills promotion_id and the second fills
        // fk_store_id.
        productDiscountPreviewUrl = h5BaseUrl + "/index.html#/shop/product/previewDiscount?promotion_id=%1$s&fk_store_id=%2$s";
        // Ends in "?" so callers append their own key=value pairs; shopUrl below follows the same
        // pattern.
        productDetailQueryUrl = h5BaseUrl + "/index.html#/shop/product/detail?";
        shopUrl = h5BaseUrl + "/index.html#/shop?";
        saleStatisticsUrl = h5BaseUrl + "/index.html#/home/saleStatistics";
        // Absolute address that does not depend on h5BaseUrl, so it is the same whichever branch
        // ran.
        wechatDownloadUrl = "http://www.shop-portal.example/event/wechat/download";
        registerAgreementUrl = h5BaseUrl + "/index.html#/home/columnInfo?content_code=register_agreement";
        noSaleAgreementUrl = h5BaseUrl + "/index.html#/home/columnInfo?content_code=no_sale_agreement";
        bindCashAccountUrl = h5BaseUrl + "/index.html#/home/columnInfo?content_code=bind_cash_account";
        joinTeamUrl = h5BaseUrl + "/index.html#/home/entrepreneurship/joinTeam";

    }

    /**
     * 分类的类型
     */
    public static enum ClassifyCategory {
        /**
         * Plain markers with no code or label attached.
         */
        GOODS,
        STORE
    }

    /**
     * 退款原因
     */
    public static enum RefundReason {
        /**
         * Pairs a numeric reason code with its display label; DEFAULT uses code 0.
         */
        REASON1(1, "买/卖双方协商一致"),
        REASON2(2, "买错/多买/不想要"),
        REASON3(3, "商品质量问题"),
        REASON4(4, "未收到货品"),
        REASON5(5, "其他"),
        DEFAULT(0, "未知");

        /**
         * Set only by the constructor; no setter exists, so each constant keeps its pair.
         */
        private int value;
        private String name;

        private RefundReason(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public final int getValue() {
            return value;
        }

        public final String getName() {
            return name;
        }

        /**
         * Linear scan that matches on the label, not the code: getValue("商品质量问题") returns REASON3,
         * and any unmatched label returns DEFAULT. A null argument throws NullPointerException
         * because equals is called on it.
         */
        public static RefundReason getValue(String name) {
            for (RefundReason reason : RefundReason.values()) {
                if (name.equals(reason.getName())) {
                    return reason;
                }
            }
            return DEFAULT;
        }

        /**
         * Declared inside RefundReason, so it is reached as
         * Constants_Selretix.RefundReason.TempleteType; the four enums after it are nested the
         * same way.
         */
        public static enum TempleteType {
            SHNANGJIA(1, "按上架时间展示"),
            SHANGPING(2, "按商品分类展示"),
            DEFAULT(0, "未知");

            private int value;
            private String name;

            private TempleteType(int value, String name) {
                this.value = value;
                this.name = name;
            }

            public final int getValue() {
                return value;
            }

            public final String getName() {
                return name;
            }

            /**
             * Matches on the label; an unknown label gives DEFAULT, and null throws
             * NullPointerException.
             */
            public static TempleteType getValue(String type) {
                for (TempleteType e : TempleteType.values()) {
                    if (type.equals(e.getName())) {
                        return e;
                    }
                }
                return DEFAULT;

            }
        }

        public static enum GoodsType {
            /**
             * CAOGAO and DEFAULT share code 0, so code 0 alone cannot tell them apart; only the
             * label separates them.
             */
            CAOGAO(0, "草稿"),
            SHANGJIA(50, "上架"),
            XIAJIA(-10, "下架"),
            SHANCHU(-50, "删除"),
            DEFAULT(0, "未知");

            private int value;
            private String name;

            private GoodsType(int value, String name) {
                this.value = value;
                this.name = name;
            }

            public final int getValue() {
                return value;
            }

            public final String getName() {
                return name;
            }

            /**
             * Label lookup: getValue("下架") returns XIAJIA, whose code is -10; null throws
             * NullPointerException.
             */
            public static GoodsType getValue(String type) {
                for (GoodsType e : GoodsType.values()) {
                    if (type.equals(e.getName())) {
                        return e;
                    }
                }
                return DEFAULT;

            }
        }

        /**
         * 金额输入校验结果
         */
        public static enum MoneyError {
            /**
             * Codes 0 through 4 are all distinct, so a lookup by code is unambiguous.
             */
            GESHI(1, "格式错误"),
            DUO_WEI(2, "只能输入小数点后两位"),
            RIGHT(3, "输入正确"),
            NULL(4, "不能为空"),
            DEFAULT(0, "未知");

            private int value;
            private String name;

            private MoneyError(int value, String name) {
                this.value = value;
                this.name = name;
            }

            public final int getValue() {
                return value;
            }

            public final String getName() {
                return name;
            }

            /**
             * Matches on the int code, so null is not possible; an unlisted code such as 7 returns
             * DEFAULT.
             */
            public static MoneyError getValue(int type) {
                for (MoneyError e : MoneyError.values()) {
                    if (type == e.getValue()) {
                        return e;
                    }
                }
                return DEFAULT;
            }
        }

        /**
         * 提现申请信息的状态
         */
        public static enum StateType {
            /**
             * YIHUICHU and DEFAULT both carry code 0; YIQUXIAO uses -1.
             */
            YIHUICHU(0, "已汇出"),
            DAIHUIKUAN(1, "待汇款"),
            TUIDAN(2, "银行退单"),
            DAISHENHE(3, "待审核"),
            YIQUXIAO(-1, "已取消"),
            DEFAULT(0, "未知");

            private int value;
            private String name;

            private StateType(int value, String name) {
                this.value = value;
                this.name = name;
            }

            public final int getValue() {
                return value;
            }

            public final String getName() {
                return name;
            }

            /**
             * Matches on the label; getValue("待审核") returns DAISHENHE, and null throws
             * NullPointerException.
             */
            public static StateType getValue(String name) {
                for (StateType type : StateType.values()) {
                    if (name.equals(type.getName())) {
                        return type;
                    }
                }
                return DEFAULT;
            }
        }

        /**
         * 交易流水记录的TRANS_TYPE
         */
        public static enum TransType {
            /**
             * Each code string is identical to its constant's name.
             */
            STORE_INCOME_SALE("STORE_INCOME_SALE", "掌柜分销入账"),
            STORE_INCOME_SELF("STORE_INCOME_SELF", "掌柜自营入账"),
            STORE_BUY_REFUND("STORE_BUY_REFUND", "掌柜采购售后入账"),
            EXCEPTION_UNFROZEN("EXCEPTION_UNFROZEN", "账户异常解冻"),
            EXCEPTION_FROZEN("EXCEPTION_FROZEN", "钱包金额异常，冻结"),
            STORE_WITHDRAWALS_UNFROZEN("STORE_WITHDRAWALS_UNFROZEN", "掌柜提现解冻"),
            STORE_REFUND_SALE("STORE_REFUND_SALE", "掌柜分销退款"),
            STORE_REFUND_SELF("STORE_REFUND_SELF", "掌柜自营退款"),
            STORE_WELFARE("STORE_WELFARE", "红包收入"),
            BUY("BUY", "采购消费"),
            STORE_WITHDRAWALS("STORE_WITHDRAWALS", "掌柜提现"),
            STORE_WITHDRAWALS_FROZEN("STORE_WITHDRAWALS_FROZEN", "掌柜提现冻结"),
            DEFAULT("DEFAULT", "未知");

            private String value;
            private String name;

            private TransType(String value, String name) {
                this.value = value;
                this.name = name;
            }

            public final String getValue() {
                return value;
            }

            public final String getName() {
                return name;
            }

            /**
             * Compares against the Chinese label, so getValue("采购消费") returns BUY, while the code
             * getValue("BUY") returns DEFAULT.
             */
            public static TransType getValue(String name) {
                for (TransType type : TransType.values()) {
                    if (name.equals(type.getName())) {
                        return type;
                    }
                }
                return DEFAULT;
            }
        }
    }

    /**
     * 积分类型
     */
    public static enum ScoreType {
        /**
         * SIGN_IN's code is "SIGN-IN" with a hyphen, so the built-in ScoreType.valueOf("SIGN-IN")
         * throws IllegalArgumentException. This enum has no custom lookup.
         */
        SIGN_IN("SIGN-IN", "签到"),
        BUY("BUY", "采购单"),
        EXCHANGE("EXCHANGE", "积分兑换"),
        COMMENT("COMMENT", "评价"),
        RECOMMEND("RECOMMEND", "推荐好友"),
        REGISTER("REGISTER", "注册");

        private String value;
        private String name;

        private ScoreType(String value, String name) {
            this.value = value;
            this.name = name;
        }

        public final String getValue() {
            return value;
        }

        public final String getName() {
            return name;
        }
    }

    // 退款类型
    public static enum DealType {
        /**
         * The code is lowercase text and the label is the option shown to the user.
         */
        REFUND("refund", "我要退款，但不退货"),
        RETURN("return", "我要退款，并退货"),
        CLOSE("close", "关闭退款申请");

        private String value;
        private String name;

        private DealType(String value, String name) {
            this.value = value;
            this.name = name;
        }

        public final String getValue() {
            return value;
        }

        public final String getName() {
            return name;
        }

        /**
         * Calls equals on the stored code, so a null argument just fails to match. There is no
         * DEFAULT constant, so unmatched or null input returns REFUND and looks the same as a real
         * refund.
         */
        public static DealType valueOfStr(String value) {
            for (DealType e : DealType.values()) {
                if (e.getValue().equals(value)) {
                    return e;
                }
            }
            return REFUND;
        }

        /**
         * Same scan, but it matches the label; unmatched input also returns REFUND.
         */
        public static DealType StrOfValue(String value) {
            for (DealType e : DealType.values()) {
                if (e.getName().equals(value)) {
                    return e;
                }
            }
            return REFUND;
        }
    }

    /**
     * 订单的类型
     */
    public static enum OrderType {
        /**
         * Codes 1 to 3 match those in TradeType; 4 stands for the combined consignment and
         * self-run list.
         */
        PURCHASE(1, "采购订单"),
        CONSIGNMENT(2, "代销订单"),
        SELF(3, "自营订单"),
        CONSIGNMENT_AND_SELF(4, "订单"),
        DEFAULT(0, "未知");


        private int value;
        private String name;

        private OrderType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public final int getValue() {
            return value;
        }

        public final String getName() {
            return name;
        }

        /**
         * An overload beside the built-in valueOf(String). valueOf(4) returns CONSIGNMENT_AND_SELF
         * and valueOf(9) returns DEFAULT.
         */
        public static OrderType valueOf(int value) {
            for (OrderType e : OrderType.values()) {
                if (e.getValue() == value) {
                    return e;
                }
            }
            return DEFAULT;
        }
    }

    /**
     * 订单状态
     */
    public static enum TradeState {

        /**
         * Codes are lowercase strings; the lookup below matches them exactly, including case.
         */
        WAIT_BUYER_PAY("wait_buyer_pay", "待付款"),
        WAIT_SELLER_SEND("wait_seller_send_goods", "待发货"),
        WAIT_BUYER_CONFIRM("wait_buyer_confirm_goods", "已发货"),
        STOCK_FINISH("stock_finish", "已备货"),
        TRADE_FINISHED("trade_finished", "已完成"),
        TRADE_CLOSED("trade_closed", "交易关闭"),
        SECTION_SEND_GOODS("section_send_goods", "部分发货"),
        /**
         * The empty-string code means valueOfStr("") also lands here, through a real match rather
         * than the fallback.
         */
        DEFAULT("", "未知");


        private String value;
        private String name;

        private TradeState(String value, String name) {
            this.value = value;
            this.name = name;
        }

        public final String getValue() {
            return value;
        }

        public final String getName() {
            return name;
        }

        /**
         * Calls equals on the stored code, so null returns DEFAULT instead of throwing.
         */
        public static TradeState valueOfStr(String value) {
            for (TradeState e : TradeState.values()) {
                if (e.getValue().equals(value)) {
                    return e;
                }
            }
            return DEFAULT;
        }

    }

    /**
     * 售后类型
     */
    public static enum TradeType {
        /**
         * Uses the same codes as OrderType 1 to 3, but with one-character labels.
         */
        PURCHASE(1, "采"),
        CONSIGNMENT(2, "代"),
        SELF(3, "自"),
        DEFAULT(0, "未知");

        private int value;
        private String name;

        private TradeType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public final int getValue() {
            return value;
        }

        public final String getName() {
            return name;
        }

        /**
         * valueOf(2) returns CONSIGNMENT; codes outside 1 to 3 return DEFAULT.
         */
        public static TradeType valueOf(int value) {
            for (TradeType e : TradeType.values()) {
                if (e.getValue() == value) {
                    return e;
                }
            }
            return DEFAULT;
        }

    }

    /**
     * 售后状态
     */
    public static enum CustomerServiceState {
        APPLYING("applying", "申请中"),
        DEALING("dealing", "处理中"),
        SERVICE_FINISHED("service_finished", "已完成"),
        SERVICE_CLOSED("service_closed", "已关闭"),
        CONSULTING("consulting", "协商中"),
        /**
         * Like TradeState, DEFAULT holds the empty code, so "" and unknown codes both map here.
         */
        DEFAULT("", "未知");


        private String value;
        private String name;

        private CustomerServiceState(String value, String name) {
            this.value = value;
            this.name = name;
        }

        public final String getValue() {
            return value;
        }

        public final String getName() {
            return name;
        }

        /**
         * Calls equals on the stored code, so null input returns DEFAULT.
         */
        public static CustomerServiceState valueOfStr(String value) {
            for (CustomerServiceState e : CustomerServiceState.values()) {
                if (e.getValue().equals(value)) {
                    return e;
                }
            }
            return DEFAULT;
        }

    }

    /**
     * 消息类型
     */
    public static enum MsgCategory {
        /**
         * Bare markers with no attached code; the order of the constants is their only ordinal.
         */
        INDENT,            // 代销
        UMBRELLA           // 自营

    }

    /**
     * 地址类型
     */
    public static enum AddressCategory {
        /**
         * Tells apart a four-level address entry from a two-level selection.
         */
        ADD4,            // 四级
        SELECT2          // 两级
    }


}
