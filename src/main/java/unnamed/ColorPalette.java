/*
 * Holds 210 colour constants, each computed once by passing a fixed long literal to
 * ColorKt.Color (the Compose colour of an ARGB value) during class initialization. Many tokens are given the same literal, so
 * several names can share one input. The palette reads as repeating runs, where later runs reuse
 * literals from earlier ones in the same positions. Callers read the fields directly; there are no
 * methods.
 */
package unnamed;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette {
    /**
     * The fields are declared in text order of their names (1, 10, 100, 101 and so on), not in
     * numeric order. Their values are set in numeric order in the static block, so field order
     * here says nothing about meaning.
     */
    public static final long ColorToken1;
    public static final long ColorToken10;
    public static final long ColorToken100;
    public static final long ColorToken101;
    public static final long ColorToken102;
    public static final long ColorToken103;
    public static final long ColorToken104;
    public static final long ColorToken105;
    public static final long ColorToken106;
    public static final long ColorToken107;
    public static final long ColorToken108;
    public static final long ColorToken109;
    public static final long ColorToken11;
    public static final long ColorToken110;
    public static final long ColorToken111;
    public static final long ColorToken112;
    public static final long ColorToken113;
    public static final long ColorToken114;
    public static final long ColorToken115;
    public static final long ColorToken116;
    public static final long ColorToken117;
    public static final long ColorToken118;
    public static final long ColorToken119;
    public static final long ColorToken12;
    public static final long ColorToken120;
    public static final long ColorToken121;
    public static final long ColorToken122;
    public static final long ColorToken123;
    public static final long ColorToken124;
    public static final long ColorToken125;
    public static final long ColorToken126;
    public static final long ColorToken127;
    public static final long ColorToken128;
    public static final long ColorToken129;
    public static final long ColorToken13;
    public static final long ColorToken130;
    public static final long ColorToken131;
    public static final long ColorToken132;
    public static final long ColorToken133;
    public static final long ColorToken134;
    public static final long ColorToken135;
    public static final long ColorToken136;
    public static final long ColorToken137;
    public static final long ColorToken138;
    public static final long ColorToken139;
    public static final long ColorToken14;
    public static final long ColorToken140;
    public static final long ColorToken141;
    public static final long ColorToken142;
    public static final long ColorToken143;
    public static final long ColorToken144;
    public static final long ColorToken145;
    public static final long ColorToken146;
    public static final long ColorToken147;
    public static final long ColorToken148;
    public static final long ColorToken149;
    public static final long ColorToken15;
    public static final long ColorToken150;
    public static final long ColorToken151;
    public static final long ColorToken152;
    public static final long ColorToken153;
    public static final long ColorToken154;
    public static final long ColorToken155;
    public static final long ColorToken156;
    public static final long ColorToken157;
    public static final long ColorToken158;
    public static final long ColorToken159;
    public static final long ColorToken16;
    public static final long ColorToken160;
    public static final long ColorToken161;
    public static final long ColorToken162;
    public static final long ColorToken163;
    public static final long ColorToken164;
    public static final long ColorToken165;
    public static final long ColorToken166;
    public static final long ColorToken167;
    public static final long ColorToken168;
    public static final long ColorToken169;
    public static final long ColorToken17;
    public static final long ColorToken170;
    public static final long ColorToken171;
    public static final long ColorToken172;
    public static final long ColorToken173;
    public static final long ColorToken174;
    public static final long ColorToken175;
    public static final long ColorToken176;
    public static final long ColorToken177;
    public static final long ColorToken178;
    public static final long ColorToken179;
    public static final long ColorToken18;
    public static final long ColorToken180;
    public static final long ColorToken181;
    public static final long ColorToken182;
    public static final long ColorToken183;
    public static final long ColorToken184;
    public static final long ColorToken185;
    public static final long ColorToken186;
    public static final long ColorToken187;
    public static final long ColorToken188;
    public static final long ColorToken189;
    public static final long ColorToken19;
    public static final long ColorToken190;
    public static final long ColorToken191;
    public static final long ColorToken192;
    public static final long ColorToken193;
    public static final long ColorToken194;
    public static final long ColorToken195;
    public static final long ColorToken196;
    public static final long ColorToken197;
    public static final long ColorToken198;
    public static final long ColorToken199;
    public static final long ColorToken2;
    public static final long ColorToken20;
    public static final long ColorToken200;
    public static final long ColorToken201;
    public static final long ColorToken202;
    public static final long ColorToken203;
    public static final long ColorToken204;
    public static final long ColorToken205;
    public static final long ColorToken206;
    public static final long ColorToken207;
    public static final long ColorToken208;
    public static final long ColorToken209;
    public static final long ColorToken21;
    public static final long ColorToken210;
    public static final long ColorToken22;
    public static final long ColorToken23;
    public static final long ColorToken24;
    public static final long ColorToken25;
    public static final long ColorToken26;
    public static final long ColorToken27;
    public static final long ColorToken28;
    public static final long ColorToken29;
    public static final long ColorToken3;
    public static final long ColorToken30;
    public static final long ColorToken31;
    public static final long ColorToken32;
    public static final long ColorToken33;
    public static final long ColorToken34;
    public static final long ColorToken35;
    public static final long ColorToken36;
    public static final long ColorToken37;
    public static final long ColorToken38;
    public static final long ColorToken39;
    public static final long ColorToken4;
    public static final long ColorToken40;
    public static final long ColorToken41;
    public static final long ColorToken42;
    public static final long ColorToken43;
    public static final long ColorToken44;
    public static final long ColorToken45;
    public static final long ColorToken46;
    public static final long ColorToken47;
    public static final long ColorToken48;
    public static final long ColorToken49;
    public static final long ColorToken5;
    public static final long ColorToken50;
    public static final long ColorToken51;
    public static final long ColorToken52;
    public static final long ColorToken53;
    public static final long ColorToken54;
    public static final long ColorToken55;
    public static final long ColorToken56;
    public static final long ColorToken57;
    public static final long ColorToken58;
    public static final long ColorToken59;
    public static final long ColorToken6;
    public static final long ColorToken60;
    public static final long ColorToken61;
    public static final long ColorToken62;
    public static final long ColorToken63;
    public static final long ColorToken64;
    public static final long ColorToken65;
    public static final long ColorToken66;
    public static final long ColorToken67;
    public static final long ColorToken68;
    public static final long ColorToken69;
    public static final long ColorToken7;
    public static final long ColorToken70;
    public static final long ColorToken71;
    public static final long ColorToken72;
    public static final long ColorToken73;
    public static final long ColorToken74;
    public static final long ColorToken75;
    public static final long ColorToken76;
    public static final long ColorToken77;
    public static final long ColorToken78;
    public static final long ColorToken79;
    public static final long ColorToken8;
    public static final long ColorToken80;
    public static final long ColorToken81;
    public static final long ColorToken82;
    public static final long ColorToken83;
    public static final long ColorToken84;
    public static final long ColorToken85;
    public static final long ColorToken86;
    public static final long ColorToken87;
    public static final long ColorToken88;
    public static final long ColorToken89;
    public static final long ColorToken9;
    public static final long ColorToken90;
    public static final long ColorToken91;
    public static final long ColorToken92;
    public static final long ColorToken93;
    public static final long ColorToken94;
    public static final long ColorToken95;
    public static final long ColorToken96;
    public static final long ColorToken97;
    public static final long ColorToken98;
    public static final long ColorToken99;

    static {
        // Every assignment calls toColor when the class is first used. If any call throws, the
        // class fails to initialize and no token can be read. Every literal lies between
        // 4278190080 and 4294967295, which is above Integer.MAX_VALUE and so needs the L suffix.
        ColorToken1 = ColorKt.Color(4287580984L);
        // ColorToken2, 6, 10 and 14 all pass this same literal. It is the most reused input in the
        // palette, also used by 31, 37, 39 to 51 (odd), 66, 72 to 86 (even), 97, 101, 160, 195 and
        // 197.
        ColorToken2 = ColorKt.Color(4294967295L);
        // Tokens 3 and 7 share an input, and 109 and 113 reuse it later. In the same way, 4
        // matches 108 and 8 matches 112.
        ColorToken3 = ColorKt.Color(4294958033L);
        ColorToken4 = ColorKt.Color(4285674787L);
        ColorToken5 = ColorKt.Color(4286011214L);
        ColorToken6 = ColorKt.Color(4294967295L);
        ColorToken7 = ColorKt.Color(4294958033L);
        ColorToken8 = ColorKt.Color(4284301367L);
        ColorToken9 = ColorKt.Color(4285291823L);
        ColorToken10 = ColorKt.Color(4294967295L);
        // Tokens 11 and 12 reappear as 117 and 116, and 15 and 16 reappear as 121 and 120, each
        // pair with its order swapped.
        ColorToken11 = ColorKt.Color(4294369702L);
        ColorToken12 = ColorKt.Color(4283647513L);
        ColorToken13 = ColorKt.Color(4290386458L);
        ColorToken14 = ColorKt.Color(4294967295L);
        ColorToken15 = ColorKt.Color(4294957782L);
        ColorToken16 = ColorKt.Color(4287823882L);
        // Tokens 17 and 19 share one literal and 18 and 20 share another. The same alternation
        // comes back at 52 to 54 and 87 to 89.
        ColorToken17 = ColorKt.Color(4294965494L);
        ColorToken18 = ColorKt.Color(4280490263L);
        ColorToken19 = ColorKt.Color(4294965494L);
        ColorToken20 = ColorKt.Color(4280490263L);
        // Tokens 21 and 25 to 28 are repeated exactly by 56 and 60 to 63, so the run starting at
        // 56 shadows this one, except for 22 to 24 against 57 to 59.
        ColorToken21 = ColorKt.Color(4294303448L);
        ColorToken22 = ColorKt.Color(4283646783L);
        ColorToken23 = ColorKt.Color(4286935918L);
        ColorToken24 = ColorKt.Color(4292395708L);
        // This literal is the second most shared input, also used by 60, 90, 92, 95, 130, 144,
        // 148, 152, 156, 165, 177, 181, 185, 189, 200, 202 and 206.
        ColorToken25 = ColorKt.Color(4278190080L);
        ColorToken26 = ColorKt.Color(4281937451L);
        ColorToken27 = ColorKt.Color(4294962664L);
        ColorToken28 = ColorKt.Color(4294948256L);
        // Tokens 32 and 67 share an input, as do 34 and 68. Token 35 shares its input with 103,
        // 123, 125, 131, 158, 166, 193 and 201.
        ColorToken29 = ColorKt.Color(4293449426L);
        ColorToken30 = ColorKt.Color(4294965494L);
        ColorToken31 = ColorKt.Color(4294967295L);
        ColorToken32 = ColorKt.Color(4294963693L);
        ColorToken33 = ColorKt.Color(4294765285L);
        ColorToken34 = ColorKt.Color(4294436064L);
        ColorToken35 = ColorKt.Color(4294041562L);
        ColorToken36 = ColorKt.Color(4284294420L);
        ColorToken37 = ColorKt.Color(4294967295L);
        // From token 38 to 51, every odd token takes the same literal, while each even token takes
        // its own.
        ColorToken38 = ColorKt.Color(4288764485L);
        ColorToken39 = ColorKt.Color(4294967295L);
        ColorToken40 = ColorKt.Color(4283117352L);
        ColorToken41 = ColorKt.Color(4294967295L);
        ColorToken42 = ColorKt.Color(4287063388L);
        ColorToken43 = ColorKt.Color(4294967295L);
        ColorToken44 = ColorKt.Color(4282463498L);
        ColorToken45 = ColorKt.Color(4294967295L);
        ColorToken46 = ColorKt.Color(4286278716L);
        ColorToken47 = ColorKt.Color(4294967295L);
        ColorToken48 = ColorKt.Color(4285792262L);
        ColorToken49 = ColorKt.Color(4294967295L);
        ColorToken50 = ColorKt.Color(4291767335L);
        ColorToken51 = ColorKt.Color(4294967295L);
        // Tokens 52 to 54 repeat the inputs of 17 to 19. Token 55 differs from 20.
        ColorToken52 = ColorKt.Color(4294965494L);
        ColorToken53 = ColorKt.Color(4280490263L);
        ColorToken54 = ColorKt.Color(4294965494L);
        ColorToken55 = ColorKt.Color(4279766797L);
        ColorToken56 = ColorKt.Color(4294303448L);
        ColorToken57 = ColorKt.Color(4282463023L);
        ColorToken58 = ColorKt.Color(4284436299L);
        ColorToken59 = ColorKt.Color(4286277988L);
        ColorToken60 = ColorKt.Color(4278190080L);
        ColorToken61 = ColorKt.Color(4281937451L);
        ColorToken62 = ColorKt.Color(4294962664L);
        ColorToken63 = ColorKt.Color(4294948256L);
        // Token 64 reuses its input in 105.
        ColorToken64 = ColorKt.Color(4292133823L);
        ColorToken65 = ColorKt.Color(4294965494L);
        ColorToken66 = ColorKt.Color(4294967295L);
        ColorToken67 = ColorKt.Color(4294963693L);
        ColorToken68 = ColorKt.Color(4294436064L);
        ColorToken69 = ColorKt.Color(4293646805L);
        ColorToken70 = ColorKt.Color(4292857545L);
        ColorToken71 = ColorKt.Color(4283439883L);
        // From token 72 to 86, every even token takes the same literal, while each odd token takes
        // its own. This mirrors the run starting at 38 shifted by one.
        ColorToken72 = ColorKt.Color(4294967295L);
        ColorToken73 = ColorKt.Color(4285871909L);
        ColorToken74 = ColorKt.Color(4294967295L);
        ColorToken75 = ColorKt.Color(4282328606L);
        ColorToken76 = ColorKt.Color(4294967295L);
        ColorToken77 = ColorKt.Color(4284498490L);
        ColorToken78 = ColorKt.Color(4294967295L);
        ColorToken79 = ColorKt.Color(4281740034L);
        ColorToken80 = ColorKt.Color(4294967295L);
        ColorToken81 = ColorKt.Color(4283779100L);
        ColorToken82 = ColorKt.Color(4294967295L);
        ColorToken83 = ColorKt.Color(4284481540L);
        ColorToken84 = ColorKt.Color(4294967295L);
        ColorToken85 = ColorKt.Color(4288151562L);
        ColorToken86 = ColorKt.Color(4294967295L);
        // Tokens 87 to 89 again follow the 17 to 19 pattern, and 91 repeats 21.
        ColorToken87 = ColorKt.Color(4294965494L);
        ColorToken88 = ColorKt.Color(4280490263L);
        ColorToken89 = ColorKt.Color(4294965494L);
        ColorToken90 = ColorKt.Color(4278190080L);
        ColorToken91 = ColorKt.Color(4294303448L);
        ColorToken92 = ColorKt.Color(4278190080L);
        // Tokens 96, 98 and 100 reuse the inputs of 26, 28 and 30.
        ColorToken93 = ColorKt.Color(4281805093L);
        ColorToken94 = ColorKt.Color(4283778626L);
        ColorToken95 = ColorKt.Color(4278190080L);
        ColorToken96 = ColorKt.Color(4281937451L);
        ColorToken97 = ColorKt.Color(4294967295L);
        ColorToken98 = ColorKt.Color(4294948256L);
        ColorToken99 = ColorKt.Color(4291212721L);
        ColorToken100 = ColorKt.Color(4294965494L);
        ColorToken101 = ColorKt.Color(4294967295L);
        ColorToken102 = ColorKt.Color(4294962664L);
        ColorToken103 = ColorKt.Color(4294041562L);
        ColorToken104 = ColorKt.Color(4293054924L);
        ColorToken105 = ColorKt.Color(4292133823L);
        ColorToken106 = ColorKt.Color(4294948256L);
        // In tokens 107 to 121, the middle two of each group of four repeat earlier pairs: 108 and
        // 109 reuse 4 and 3, 112 and 113 reuse 8 and 7, 116 and 117 reuse 12 and 11, and 120 and
        // 121 reuse 16 and 15.
        ColorToken107 = ColorKt.Color(4283834127L);
        ColorToken108 = ColorKt.Color(4285674787L);
        ColorToken109 = ColorKt.Color(4294958033L);
        ColorToken110 = ColorKt.Color(4293377458L);
        ColorToken111 = ColorKt.Color(4282657314L);
        ColorToken112 = ColorKt.Color(4284301367L);
        ColorToken113 = ColorKt.Color(4294958033L);
        ColorToken114 = ColorKt.Color(4292461965L);
        ColorToken115 = ColorKt.Color(4282068741L);
        ColorToken116 = ColorKt.Color(4283647513L);
        ColorToken117 = ColorKt.Color(4294369702L);
        ColorToken118 = ColorKt.Color(4294948011L);
        ColorToken119 = ColorKt.Color(4285071365L);
        ColorToken120 = ColorKt.Color(4287823882L);
        ColorToken121 = ColorKt.Color(4294957782L);
        // Tokens 122 and 124 share an input, and 123 and 125 share another. The first three of
        // these come back at 157 to 159 and again at 192 to 194.
        ColorToken122 = ColorKt.Color(4279898383L);
        ColorToken123 = ColorKt.Color(4294041562L);
        ColorToken124 = ColorKt.Color(4279898383L);
        ColorToken125 = ColorKt.Color(4294041562L);
        // Token 126 shares its input with 129, 161 and 196. Token 127 repeats 24, and 128 repeats
        // in 164.
        ColorToken126 = ColorKt.Color(4283646783L);
        ColorToken127 = ColorKt.Color(4292395708L);
        ColorToken128 = ColorKt.Color(4288711815L);
        ColorToken129 = ColorKt.Color(4283646783L);
        ColorToken130 = ColorKt.Color(4278190080L);
        ColorToken131 = ColorKt.Color(4294041562L);
        ColorToken132 = ColorKt.Color(4281937451L);
        // Token 133 reuses token 1's input, 134 reuses 122's, 137 reuses 18's, and 138 reappears
        // as 207.
        ColorToken133 = ColorKt.Color(4287580984L);
        ColorToken134 = ColorKt.Color(4279898383L);
        ColorToken135 = ColorKt.Color(4282529588L);
        ColorToken136 = ColorKt.Color(4279503882L);
        ColorToken137 = ColorKt.Color(4280490263L);
        ColorToken138 = ColorKt.Color(4280753435L);
        ColorToken139 = ColorKt.Color(4281477157L);
        ColorToken140 = ColorKt.Color(4282200623L);
        // Tokens 141 to 156 form four groups of four, and the last of each group (144, 148, 152,
        // 156) passes the same literal.
        ColorToken141 = ColorKt.Color(4294955719L);
        ColorToken142 = ColorKt.Color(4282914054L);
        ColorToken143 = ColorKt.Color(4291525734L);
        ColorToken144 = ColorKt.Color(4278190080L);
        ColorToken145 = ColorKt.Color(4294890439L);
        ColorToken146 = ColorKt.Color(4281868056L);
        ColorToken147 = ColorKt.Color(4289628286L);
        ColorToken148 = ColorKt.Color(4278190080L);
        ColorToken149 = ColorKt.Color(4293909409L);
        ColorToken150 = ColorKt.Color(4281279744L);
        ColorToken151 = ColorKt.Color(4288778332L);
        ColorToken152 = ColorKt.Color(4278190080L);
        ColorToken153 = ColorKt.Color(4294955724L);
        ColorToken154 = ColorKt.Color(4283695107L);
        ColorToken155 = ColorKt.Color(4294923337L);
        ColorToken156 = ColorKt.Color(4278190080L);
        ColorToken157 = ColorKt.Color(4279898383L);
        ColorToken158 = ColorKt.Color(4294041562L);
        ColorToken159 = ColorKt.Color(4279898383L);
        // Tokens 160 to 166 echo the run at 125 to 131, and 167 repeats 139.
        ColorToken160 = ColorKt.Color(4294967295L);
        ColorToken161 = ColorKt.Color(4283646783L);
        ColorToken162 = ColorKt.Color(4293842898L);
        ColorToken163 = ColorKt.Color(4290948520L);
        ColorToken164 = ColorKt.Color(4288711815L);
        ColorToken165 = ColorKt.Color(4278190080L);
        ColorToken166 = ColorKt.Color(4294041562L);
        ColorToken167 = ColorKt.Color(4281477157L);
        // Token 168 shares its input with 203, and 169 with 122.
        ColorToken168 = ColorKt.Color(4285806116L);
        ColorToken169 = ColorKt.Color(4279898383L);
        ColorToken170 = ColorKt.Color(4283318847L);
        ColorToken171 = ColorKt.Color(4279043588L);
        ColorToken172 = ColorKt.Color(4280621849L);
        ColorToken173 = ColorKt.Color(4281345571L);
        ColorToken174 = ColorKt.Color(4282069037L);
        ColorToken175 = ColorKt.Color(4282792760L);
        // Tokens 176 to 191 again form groups of four. The second of each (177, 181, 185, 189)
        // shares one literal, and 176 and 180 share another.
        ColorToken176 = ColorKt.Color(4294962407L);
        ColorToken177 = ColorKt.Color(4278190080L);
        ColorToken178 = ColorKt.Color(4294946713L);
        ColorToken179 = ColorKt.Color(4280156928L);
        ColorToken180 = ColorKt.Color(4294962407L);
        ColorToken181 = ColorKt.Color(4278190080L);
        ColorToken182 = ColorKt.Color(4293114286L);
        ColorToken183 = ColorKt.Color(4279830019L);
        ColorToken184 = ColorKt.Color(4294963141L);
        ColorToken185 = ColorKt.Color(4278190080L);
        ColorToken186 = ColorKt.Color(4292198793L);
        ColorToken187 = ColorKt.Color(4279241472L);
        ColorToken188 = ColorKt.Color(4294962409L);
        ColorToken189 = ColorKt.Color(4278190080L);
        ColorToken190 = ColorKt.Color(4294946468L);
        ColorToken191 = ColorKt.Color(4280418305L);
        // Tokens 192 to 201 echo 157 to 166 almost one for one. Token 197 adds one more use of the
        // most shared literal.
        ColorToken192 = ColorKt.Color(4279898383L);
        ColorToken193 = ColorKt.Color(4294041562L);
        ColorToken194 = ColorKt.Color(4279898383L);
        ColorToken195 = ColorKt.Color(4294967295L);
        ColorToken196 = ColorKt.Color(4283646783L);
        ColorToken197 = ColorKt.Color(4294967295L);
        ColorToken198 = ColorKt.Color(4294962407L);
        ColorToken199 = ColorKt.Color(4292132536L);
        ColorToken200 = ColorKt.Color(4278190080L);
        ColorToken201 = ColorKt.Color(4294041562L);
        ColorToken202 = ColorKt.Color(4278190080L);
        ColorToken203 = ColorKt.Color(4285806116L);
        ColorToken204 = ColorKt.Color(4279898383L);
        ColorToken205 = ColorKt.Color(4284108106L);
        ColorToken206 = ColorKt.Color(4278190080L);
        // Token 207 repeats 138 and 208 repeats 26. The palette ends at 210 with a fresh input.
        ColorToken207 = ColorKt.Color(4280753435L);
        ColorToken208 = ColorKt.Color(4281937451L);
        ColorToken209 = ColorKt.Color(4282661174L);
        ColorToken210 = ColorKt.Color(4283450433L);
    }
}
