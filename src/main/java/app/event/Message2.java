/*
 * Pairs an integer code in what with a payload of type T. RxBus wraps every send in one of these,
 * and its subscribers pick messages by comparing what. Each CODE_ constant equals its own suffix.
 * Codes 3, 6 to 9, 12 to 14, 16, 18, 19, 23 and 34 have no constant. Both fields are public and
 * non-final, so any holder can change them after construction.
 */
package app.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 消息模型
 */
public class Message2<T> {

    /**
     * The only field RxBus filters on; two messages with the same what reach the same subscribers.
     */
    public int what;
    public T obj;

    /**
     * CODE_38 is 38, and so on; because codes are compared by value only, a new constant must not
     * reuse an existing number.
     */
    public static final int CODE_38 = 38;
    public static final int CODE_39 = 39;
    public static final int CODE_40 = 40;
    public static final int CODE_41 = 41;
    public static final int CODE_42 = 42;
    public static final int CODE_43 = 43;
    public static final int CODE_44 = 44;

    public static final int CODE_45 = 45;
    public static final int CODE_46 = 46;
    public static final int CODE_47 = 47;
    public static final int CODE_48 = 48;

    public static final int CODE_49 = 49;
    public static final int CODE_50 = 50;
    public static final int CODE_51 = 51;
    public static final int CODE_52 = 52;

    public static final int CODE_53 = 53;
    public static final int CODE_54 = 54;

    public static final int CODE_55 = 55;


    public static final int CODE_56 = 56;
    public static final int CODE_57 = 57;
    public static final int CODE_58 = 58;
    public static final int CODE_59 = 59;
    public static final int CODE_60 = 60;
    public static final int CODE_61 = 61;
    public static final int CODE_62 = 62;
    public static final int CODE_63 = 63;
    public static final int CODE_64 = 64;
    public static final int CODE_65 = 65;
    /**
     * Low and high codes are interleaved here; declaration order has no effect, only the values
     * matter.
     */
    public static final int CODE_1 = 1;
    public static final int CODE_66 = 66;
    public static final int CODE_2 = 2;
    public static final int CODE_67 = 67;
    public static final int CODE_4 = 4;
    public static final int CODE_68 = 68;
    public static final int CODE_5 = 5;
    public static final int CODE_69 = 69;
    public static final int CODE_10 = 10;
    public static final int CODE_70 = 70;
    public static final int CODE_11 = 11;
    public static final int CODE_71 = 71;
    public static final int CODE_15 = 15;
    public static final int CODE_72 = 72;
    public static final int CODE_17 = 17;
    public static final int CODE_73 = 73;
    public static final int CODE_20 = 20;
    public static final int CODE_74 = 74;
    public static final int CODE_21 = 21;
    public static final int CODE_75 = 75;
    public static final int CODE_22 = 22;
    public static final int CODE_76 = 76;
    public static final int CODE_24 = 24;
    public static final int CODE_77 = 77;
    public static final int CODE_25 = 25;
    public static final int CODE_78 = 78;
    public static final int CODE_26 = 26;
    public static final int CODE_79 = 79;
    public static final int CODE_27 = 27;
    public static final int CODE_80 = 80;
    public static final int CODE_28 = 28;
    public static final int CODE_29 = 29;
    public static final int CODE_30 = 30;
    public static final int CODE_31 = 31;
    public static final int CODE_32 = 32;
    public static final int CODE_33 = 33;
    public static final int CODE_35 = 35;
    public static final int CODE_36 = 36;
    public static final int CODE_37 = 37;

    /**
     * MessageCodeDef has no members and source retention, so any int compiles here and no range is
     * checked.
     */
    public Message2(@MessageCodeDef int code, T object) {
        what = code;
        this.obj = object;
    }

    /**
     * Returns the same object as the public obj field.
     */
    public T getObj() {
        return obj;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageCodeDef {
    }
}
