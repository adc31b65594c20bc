/*
 * Holds fixed lookup tables as static fields and has no methods: the int fields are zero-based
 * positions, and the int arrays are ordered lists of ids. A caller picks one array and reads an id
 * from it with a position constant. A constant therefore only has meaning together with the array
 * it is used on, and nothing in this class records which array that is. The fields share no state
 * beyond belonging to the same class, need no particular order of access, and every value is set
 * directly in the source rather than computed or checked here.
 */
package app.resources;

/**
 * Attribute indices and the attribute id arrays of the styleables they index into.
 */
public final class AttributeIds {
    /**
     * Each ATTR_ field is a static final int set from a literal, which makes it a compile-time
     * constant. javac copies the value into every class that reads it instead of loading it from
     * here. Changing a number in this file therefore has no effect on callers that are already
     * compiled until they are recompiled too. Reading one of these fields also never triggers
     * initialization of this class, so it does not cause the arrays below to be built.
     */
    public static final int ATTR_1 = 17;
    public static final int ATTR_2 = 8;
    public static final int ATTR_3 = 4;
    public static final int ATTR_4 = 2;
    /**
     * A position is usable only when it is below the length of the array it is applied to. This
     * value, 38, needs an array with at least 39 entries. STYLEABLE_1 has 29 entries, so
     * STYLEABLE_1[38] would throw ArrayIndexOutOfBoundsException, while STYLEABLE_19, with 127
     * entries, would return the id it holds at position 38.
     */
    public static final int ATTR_5 = 38;
    public static final int ATTR_6 = 18;
    public static final int ATTR_7 = 9;
    public static final int ATTR_8 = 3;
    public static final int ATTR_9 = 39;
    public static final int ATTR_10 = 19;
    /**
     * ATTR_11 through ATTR_14 all hold 0, and many later constants repeat values too. Equal
     * numbers are expected: each of these constants addresses position 0 of whatever array it is
     * used with, so two fields with the same value can still stand for different ids. They cannot
     * be merged or found by value without changing what some caller reads.
     */
    public static final int ATTR_11 = 0;
    public static final int ATTR_12 = 0;
    public static final int ATTR_13 = 0;
    public static final int ATTR_14 = 0;
    public static final int ATTR_15 = 4;
    public static final int ATTR_16 = 40;
    public static final int ATTR_17 = 20;
    public static final int ATTR_18 = 1;
    public static final int ATTR_19 = 1;
    public static final int ATTR_20 = 1;
    public static final int ATTR_21 = 1;
    public static final int ATTR_22 = 5;
    public static final int ATTR_23 = 41;
    public static final int ATTR_24 = 21;
    public static final int ATTR_25 = 2;
    public static final int ATTR_26 = 0;
    public static final int ATTR_27 = 2;
    public static final int ATTR_28 = 2;
    public static final int ATTR_29 = 6;
    public static final int ATTR_30 = 42;
    public static final int ATTR_31 = 23;
    public static final int ATTR_32 = 0;
    public static final int ATTR_33 = 3;
    public static final int ATTR_34 = 1;
    public static final int ATTR_35 = 3;
    public static final int ATTR_36 = 3;
    public static final int ATTR_37 = 7;
    public static final int ATTR_38 = 43;
    public static final int ATTR_39 = 0;
    public static final int ATTR_40 = 1;
    public static final int ATTR_41 = 4;
    public static final int ATTR_42 = 2;
    public static final int ATTR_43 = 4;
    public static final int ATTR_44 = 4;
    public static final int ATTR_45 = 8;
    public static final int ATTR_46 = 44;
    public static final int ATTR_47 = 1;
    public static final int ATTR_48 = 2;
    public static final int ATTR_49 = 5;
    public static final int ATTR_50 = 3;
    public static final int ATTR_51 = 5;
    public static final int ATTR_52 = 5;
    public static final int ATTR_53 = 9;
    public static final int ATTR_54 = 45;
    public static final int ATTR_55 = 2;
    public static final int ATTR_56 = 4;
    public static final int ATTR_57 = 6;
    public static final int ATTR_58 = 6;
    public static final int ATTR_59 = 10;
    public static final int ATTR_60 = 46;
    public static final int ATTR_61 = 3;
    public static final int ATTR_62 = 0;
    public static final int ATTR_63 = 6;
    public static final int ATTR_64 = 7;
    public static final int ATTR_65 = 7;
    public static final int ATTR_66 = 12;
    public static final int ATTR_67 = 47;
    public static final int ATTR_68 = 4;
    public static final int ATTR_69 = 1;
    public static final int ATTR_70 = 7;
    public static final int ATTR_71 = 8;
    public static final int ATTR_72 = 8;
    public static final int ATTR_73 = 14;
    public static final int ATTR_74 = 48;
    public static final int ATTR_75 = 5;
    public static final int ATTR_76 = 0;
    public static final int ATTR_77 = 2;
    public static final int ATTR_78 = 8;
    public static final int ATTR_79 = 9;
    public static final int ATTR_80 = 9;
    public static final int ATTR_81 = 49;
    public static final int ATTR_82 = 6;
    public static final int ATTR_83 = 1;
    public static final int ATTR_84 = 3;
    public static final int ATTR_85 = 9;
    public static final int ATTR_86 = 10;
    public static final int ATTR_87 = 0;
    public static final int ATTR_88 = 50;
    public static final int ATTR_89 = 7;
    public static final int ATTR_90 = 3;
    public static final int ATTR_91 = 4;
    public static final int ATTR_92 = 10;
    public static final int ATTR_93 = 11;
    public static final int ATTR_94 = 51;
    public static final int ATTR_95 = 8;
    public static final int ATTR_96 = 4;
    public static final int ATTR_97 = 5;
    public static final int ATTR_98 = 12;
    public static final int ATTR_99 = 0;
    public static final int ATTR_100 = 52;
    public static final int ATTR_101 = 9;
    public static final int ATTR_102 = 5;
    public static final int ATTR_103 = 6;
    public static final int ATTR_104 = 13;
    public static final int ATTR_105 = 1;
    public static final int ATTR_106 = 53;
    public static final int ATTR_107 = 10;
    public static final int ATTR_108 = 6;
    public static final int ATTR_109 = 7;
    public static final int ATTR_110 = 2;
    public static final int ATTR_111 = 54;
    public static final int ATTR_112 = 11;
    public static final int ATTR_113 = 7;
    public static final int ATTR_114 = 8;
    /**
     * Position 0 is valid on every array below that has at least one entry. STYLEABLE_4 and
     * STYLEABLE_14 are empty, however, so index 0 throws ArrayIndexOutOfBoundsException on them,
     * just like any other index.
     */
    public static final int ATTR_115 = 0;
    public static final int ATTR_116 = 3;
    public static final int ATTR_117 = 55;
    public static final int ATTR_118 = 12;
    public static final int ATTR_119 = 8;
    public static final int ATTR_120 = 9;
    public static final int ATTR_121 = 1;
    public static final int ATTR_122 = 4;
    public static final int ATTR_123 = 56;
    public static final int ATTR_124 = 13;
    public static final int ATTR_125 = 9;
    public static final int ATTR_126 = 10;
    public static final int ATTR_127 = 0;
    public static final int ATTR_128 = 5;
    public static final int ATTR_129 = 57;
    public static final int ATTR_130 = 14;
    public static final int ATTR_131 = 10;
    public static final int ATTR_132 = 11;
    public static final int ATTR_133 = 0;
    public static final int ATTR_134 = 6;
    public static final int ATTR_135 = 58;
    public static final int ATTR_136 = 15;
    public static final int ATTR_137 = 11;
    public static final int ATTR_138 = 12;
    public static final int ATTR_139 = 1;
    public static final int ATTR_140 = 7;
    public static final int ATTR_141 = 59;
    public static final int ATTR_142 = 16;
    public static final int ATTR_143 = 12;
    public static final int ATTR_144 = 13;
    public static final int ATTR_145 = 0;
    public static final int ATTR_146 = 8;
    public static final int ATTR_147 = 62;
    public static final int ATTR_148 = 17;
    public static final int ATTR_149 = 13;
    public static final int ATTR_150 = 0;
    public static final int ATTR_151 = 14;
    public static final int ATTR_152 = 1;
    public static final int ATTR_153 = 9;
    public static final int ATTR_154 = 63;
    public static final int ATTR_155 = 18;
    public static final int ATTR_156 = 14;
    public static final int ATTR_157 = 1;
    public static final int ATTR_158 = 15;
    public static final int ATTR_159 = 0;
    public static final int ATTR_160 = 0;
    public static final int ATTR_161 = 2;
    public static final int ATTR_162 = 10;
    public static final int ATTR_163 = 64;
    public static final int ATTR_164 = 19;
    public static final int ATTR_165 = 15;
    public static final int ATTR_166 = 16;
    public static final int ATTR_167 = 1;
    public static final int ATTR_168 = 3;
    public static final int ATTR_169 = 11;
    public static final int ATTR_170 = 65;
    public static final int ATTR_171 = 20;
    public static final int ATTR_172 = 16;
    public static final int ATTR_173 = 19;
    public static final int ATTR_174 = 2;
    public static final int ATTR_175 = 4;
    public static final int ATTR_176 = 12;
    public static final int ATTR_177 = 66;
    public static final int ATTR_178 = 21;
    public static final int ATTR_179 = 17;
    public static final int ATTR_180 = 0;
    public static final int ATTR_181 = 20;
    public static final int ATTR_182 = 5;
    public static final int ATTR_183 = 13;
    public static final int ATTR_184 = 67;
    public static final int ATTR_185 = 18;
    public static final int ATTR_186 = 21;
    public static final int ATTR_187 = 0;
    public static final int ATTR_188 = 6;
    public static final int ATTR_189 = 14;
    public static final int ATTR_190 = 68;
    public static final int ATTR_191 = 19;
    public static final int ATTR_192 = 1;
    public static final int ATTR_193 = 7;
    public static final int ATTR_194 = 15;
    public static final int ATTR_195 = 69;
    public static final int ATTR_196 = 20;
    public static final int ATTR_197 = 0;
    public static final int ATTR_198 = 2;
    public static final int ATTR_199 = 0;
    public static final int ATTR_200 = 8;
    public static final int ATTR_201 = 16;
    public static final int ATTR_202 = 70;
    public static final int ATTR_203 = 0;
    public static final int ATTR_204 = 21;
    public static final int ATTR_205 = 1;
    public static final int ATTR_206 = 9;
    public static final int ATTR_207 = 17;
    /**
     * 71 is the highest value any constant here holds, so the position values span 0 to 71. An
     * array read at this position needs at least 72 entries. STYLEABLE_29 has 43 and is too short,
     * while STYLEABLE_19 has 127 and is long enough. Shortening an array below 72 entries makes
     * this position unreadable on it.
     */
    public static final int ATTR_208 = 71;
    public static final int ATTR_209 = 1;
    public static final int ATTR_210 = 22;
    public static final int ATTR_211 = 0;
    public static final int ATTR_212 = 2;
    public static final int ATTR_213 = 10;
    public static final int ATTR_214 = 18;
    public static final int ATTR_215 = 2;
    public static final int ATTR_216 = 23;
    public static final int ATTR_217 = 1;
    public static final int ATTR_218 = 3;
    public static final int ATTR_219 = 0;
    public static final int ATTR_220 = 11;
    public static final int ATTR_221 = 19;
    public static final int ATTR_222 = 0;
    public static final int ATTR_223 = 24;
    public static final int ATTR_224 = 2;
    public static final int ATTR_225 = 1;
    public static final int ATTR_226 = 0;
    public static final int ATTR_227 = 12;
    public static final int ATTR_228 = 20;
    public static final int ATTR_229 = 1;
    public static final int ATTR_230 = 0;
    public static final int ATTR_231 = 25;
    public static final int ATTR_232 = 1;
    public static final int ATTR_233 = 2;
    public static final int ATTR_234 = 1;
    public static final int ATTR_235 = 13;
    public static final int ATTR_236 = 21;
    public static final int ATTR_237 = 2;
    public static final int ATTR_238 = 1;
    public static final int ATTR_239 = 26;
    public static final int ATTR_240 = 2;
    public static final int ATTR_241 = 3;
    public static final int ATTR_242 = 2;
    public static final int ATTR_243 = 14;
    public static final int ATTR_244 = 22;
    public static final int ATTR_245 = 0;
    public static final int ATTR_246 = 2;
    public static final int ATTR_247 = 27;
    public static final int ATTR_248 = 3;
    public static final int ATTR_249 = 4;
    public static final int ATTR_250 = 3;
    public static final int ATTR_251 = 15;
    public static final int ATTR_252 = 23;
    public static final int ATTR_253 = 1;
    public static final int ATTR_254 = 3;
    public static final int ATTR_255 = 28;
    public static final int ATTR_256 = 4;
    public static final int ATTR_257 = 4;
    public static final int ATTR_258 = 16;
    public static final int ATTR_259 = 24;
    public static final int ATTR_260 = 2;
    public static final int ATTR_261 = 4;
    public static final int ATTR_262 = 29;
    public static final int ATTR_263 = 6;
    public static final int ATTR_264 = 5;
    public static final int ATTR_265 = 17;
    public static final int ATTR_266 = 25;
    public static final int ATTR_267 = 3;
    public static final int ATTR_268 = 5;
    public static final int ATTR_269 = 30;
    public static final int ATTR_270 = 7;
    public static final int ATTR_271 = 6;
    public static final int ATTR_272 = 18;
    public static final int ATTR_273 = 26;
    public static final int ATTR_274 = 4;
    public static final int ATTR_275 = 6;
    public static final int ATTR_276 = 31;
    public static final int ATTR_277 = 8;
    public static final int ATTR_278 = 7;
    public static final int ATTR_279 = 19;
    public static final int ATTR_280 = 27;
    public static final int ATTR_281 = 5;
    public static final int ATTR_282 = 7;
    public static final int ATTR_283 = 32;
    public static final int ATTR_284 = 9;
    public static final int ATTR_285 = 8;
    public static final int ATTR_286 = 20;
    public static final int ATTR_287 = 28;
    public static final int ATTR_288 = 6;
    public static final int ATTR_289 = 8;
    public static final int ATTR_290 = 33;
    public static final int ATTR_291 = 9;
    public static final int ATTR_292 = 21;
    public static final int ATTR_293 = 29;
    public static final int ATTR_294 = 7;
    public static final int ATTR_295 = 9;
    public static final int ATTR_296 = 34;
    public static final int ATTR_297 = 0;
    public static final int ATTR_298 = 22;
    public static final int ATTR_299 = 30;
    public static final int ATTR_300 = 8;
    public static final int ATTR_301 = 10;
    public static final int ATTR_302 = 35;
    public static final int ATTR_303 = 1;
    public static final int ATTR_304 = 23;
    public static final int ATTR_305 = 31;
    public static final int ATTR_306 = 11;
    public static final int ATTR_307 = 36;
    public static final int ATTR_308 = 2;
    public static final int ATTR_309 = 2;
    public static final int ATTR_310 = 24;
    public static final int ATTR_311 = 32;
    public static final int ATTR_312 = 12;
    public static final int ATTR_313 = 37;
    public static final int ATTR_314 = 3;
    public static final int ATTR_315 = 3;
    public static final int ATTR_316 = 25;
    public static final int ATTR_317 = 33;
    public static final int ATTR_318 = 0;
    public static final int ATTR_319 = 13;
    public static final int ATTR_320 = 39;
    public static final int ATTR_321 = 4;
    public static final int ATTR_322 = 0;
    public static final int ATTR_323 = 4;
    public static final int ATTR_324 = 26;
    public static final int ATTR_325 = 34;
    public static final int ATTR_326 = 1;
    public static final int ATTR_327 = 14;
    public static final int ATTR_328 = 40;
    public static final int ATTR_329 = 5;
    public static final int ATTR_330 = 1;
    public static final int ATTR_331 = 5;
    public static final int ATTR_332 = 35;
    public static final int ATTR_333 = 2;
    public static final int ATTR_334 = 15;
    public static final int ATTR_335 = 41;
    public static final int ATTR_336 = 6;
    public static final int ATTR_337 = 2;
    public static final int ATTR_338 = 6;
    public static final int ATTR_339 = 0;
    public static final int ATTR_340 = 36;
    public static final int ATTR_341 = 16;
    public static final int ATTR_342 = 7;
    public static final int ATTR_343 = 3;
    public static final int ATTR_344 = 1;
    /**
     * Declaration order among the ATTR_ fields says nothing about which array each one is meant
     * for. Neighbouring fields jump between values, for example 3 in ATTR_343, then 1, then 37
     * here. Reordering or renumbering the fields changes nothing, but changing a value changes
     * which slot every caller reads.
     */
    public static final int ATTR_345 = 37;
    /**
     * 29 entries, so the valid positions run from 0 to 28, and the ids are in ascending order. The
     * id 2130969060 sits at position 12 here. STYLEABLE_11, STYLEABLE_22 and STYLEABLE_46 also
     * contain it, but at other positions, so position 12 finds something else, or nothing, in
     * those arrays.
     */
    public static final int[] STYLEABLE_1 = { 2130968651, 2130968658, 2130968659, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926,
			2130968927, 2130969001, 2130969023, 2130969024, 2130969060, 2130969192, 2130969200, 2130969206,
			2130969207, 2130969211, 2130969230, 2130969254, 2130969402, 2130969555, 2130969613, 2130969621,
			2130969622, 2130969772, 2130969776, 2130969908, 2130969923 };
	/**
	 * final fixes only the field's reference. Every caller receives this same array object, and
	 * its element can still be assigned through it, which would change what every other reader
	 * sees. Code using these tables must treat them as read-only. With one entry, only position 0
	 * is valid here.
	 */
	public static final int[] STYLEABLE_2 = { 16842931 };
	/**
	 * These arrays are not compile-time constants. They are created once, when this class is
	 * initialized on the first read of any array field, and callers then share those objects
	 * rather than holding copies.
	 */
	public static final int[] STYLEABLE_3 = { 16843071 };
	/**
	 * Empty array: its length is 0, a loop over it runs zero times, and every index, 0 included,
	 * throws ArrayIndexOutOfBoundsException. It is a separate object from the equally empty
	 * STYLEABLE_14, so the two compare unequal with == while Arrays.equals reports them equal.
	 */
	public static final int[] STYLEABLE_4 = { };
	/**
	 * A position constant names a slot, not an id, so editing an array changes what existing
	 * constants find. Here position 3 holds 2130969192. Inserting a new id at position 1 would
	 * make a constant of 1 read the new id, and every constant of 2 or more would read the entry
	 * that used to sit one slot earlier, for example 2130968825 at position 3. Removing an entry
	 * shifts the other way and also shortens the valid range.
	 */
	public static final int[] STYLEABLE_5 = { 2130968651, 2130968658, 2130968825, 2130969192, 2130969776, 2130969923 };
	public static final int[] STYLEABLE_6 = { 2130969087, 2130969237 };
	public static final int[] STYLEABLE_7 = { 16842994, 2130968725, 2130968728, 2130969390, 2130969391, 2130969551, 2130969711, 2130969720 };
	/**
	 * Holds the same six ids in the same order as STYLEABLE_123, but as a separate array object.
	 * STYLEABLE_8 == STYLEABLE_123 is false, Arrays.equals on them is true, and a change to one is
	 * not seen through the other. Any position from 0 to 5 currently finds the same id in both.
	 */
	public static final int[] STYLEABLE_8 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
	public static final int[] STYLEABLE_9 = { 16842960, 16843161 };
	public static final int[] STYLEABLE_10 = { 16843161, 16843849, 16843850, 16843851 };
	/**
	 * 2130969060 is at position 3 here, against 12 in STYLEABLE_1, 2 in STYLEABLE_22 and 0 in
	 * STYLEABLE_46. The same id therefore needs a different position for each array, and a
	 * constant meant for this array cannot be reused on another one just because the id is shared.
	 */
	public static final int[] STYLEABLE_11 = { 16842964, 16843919, 16844096, 2130969060, 2130969088, 2130969377, 2130969378, 2130969379,
			2130969761 };
	public static final int[] STYLEABLE_12 = { 2130969752, 2130969753, 2130969757, 2130969758 };
	public static final int[] STYLEABLE_13 = { 2130969365, 2130969366, 2130969367 };
	/**
	 * Empty like STYLEABLE_4, so a lookup at any position fails here. Only code that checks the
	 * length first, or iterates, gets through it without an exception.
	 */
	public static final int[] STYLEABLE_14 = { };
	public static final int[] STYLEABLE_15 = { 16843033, 2130969741, 2130969905, 2130969906 };
	public static final int[] STYLEABLE_16 = { 16843074, 2130969899, 2130969900, 2130969901 };
	public static final int[] STYLEABLE_17 = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
	public static final int[] STYLEABLE_18 = { 16842804, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130969041, 2130969042,
			2130969043, 2130969044, 2130969046, 2130969047, 2130969048, 2130969049, 2130969064, 2130969125,
			2130969163, 2130969172, 2130969281, 2130969381, 2130969818, 2130969873 };
	/**
	 * 127 entries, with positions 0 to 126, in ascending order. That is more than the largest
	 * position value above (71) needs, so every ATTR_ value is in range on this array. On a
	 * shorter array such as STYLEABLE_29, with 43 entries, that no longer holds.
	 */
	public static final int[] STYLEABLE_19 = { 16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
			2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
			2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
			2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
			2130968609, 2130968610, 2130968614, 2130968617, 2130968618, 2130968619, 2130968620, 2130968642,
			2130968697, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968730, 2130968731,
			2130968770, 2130968781, 2130968838, 2130968839, 2130968840, 2130968842, 2130968843, 2130968844,
			2130968845, 2130968870, 2130968872, 2130968894, 2130968938, 2130969020, 2130969021, 2130969022,
			2130969029, 2130969034, 2130969053, 2130969054, 2130969057, 2130969058, 2130969059, 2130969206,
			2130969224, 2130969386, 2130969387, 2130969388, 2130969389, 2130969392, 2130969393, 2130969394,
			2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969587, 2130969588,
			2130969589, 2130969612, 2130969614, 2130969629, 2130969632, 2130969633, 2130969634, 2130969672,
			2130969678, 2130969679, 2130969680, 2130969733, 2130969734, 2130969783, 2130969841, 2130969843,
			2130969844, 2130969845, 2130969847, 2130969848, 2130969849, 2130969850, 2130969861, 2130969862,
			2130969927, 2130969928, 2130969930, 2130969931, 2130969983, 2130970003, 2130970004, 2130970005,
			2130970006, 2130970007, 2130970008, 2130970009, 2130970010, 2130970011, 2130970012 };
	public static final int[] STYLEABLE_20 = { 2130968652, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968668, 2130968669,
			2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130969208,
			2130969209, 2130969480, 2130969566, 2130969568, 2130969981, 2130969982 };
	public static final int[] STYLEABLE_21 = { 16843065, 2130969197, 2130969232, 2130969494, 2130969701, 2130969703, 2130969941, 2130969944,
			2130969949 };
	public static final int[] STYLEABLE_22 = { 2130968616, 2130968660, 2130969060, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110,
			2130969111, 2130969112, 2130969201, 2130969490, 2130969554, 2130969579, 2130969581, 2130969582,
			2130969644 };
	public static final int[] STYLEABLE_23 = { 16843072, 2130968912, 2130969248 };
	public static final int[] STYLEABLE_24 = { 16843039, 16843040, 16843840, 2130968660, 2130968683, 2130968684, 2130968685, 2130968686,
			2130968687, 2130968689, 2130968690, 2130968691, 2130968692, 2130969186, 2130969429, 2130969430,
			2130969431, 2130969579, 2130969581, 2130969582, 2130969585, 2130969688, 2130969696, 2130969700 };
	/**
	 * Single entry, so any ATTR_ value above 0, such as ATTR_1 (17), throws
	 * ArrayIndexOutOfBoundsException on it. Only the constants that equal 0 read its id.
	 */
	public static final int[] STYLEABLE_25 = { 2130968624 };
	public static final int[] STYLEABLE_26 = { 2130969628, 2130969699 };
	public static final int[] STYLEABLE_27 = { 16843071, 16843072, 2130968746, 2130968747, 2130968748, 2130968750, 2130968751, 2130968752,
			2130968928, 2130968929, 2130968931, 2130968932, 2130968934 };
	public static final int[] STYLEABLE_28 = { 16843016, 2130968767, 2130968768, 2130968769 };
	/**
	 * 43 entries, so the positions run from 0 to 42. ATTR_5 (38) falls inside that range. Any
	 * value from 43 up, such as ATTR_147 (62), would throw ArrayIndexOutOfBoundsException here.
	 */
	public static final int[] STYLEABLE_29 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968773, 2130968774,
			2130968778, 2130968779, 2130968782, 2130968783, 2130968784, 2130968786, 2130968787, 2130968788,
			2130968789, 2130968790, 2130968791, 2130968792, 2130968797, 2130968798, 2130968799, 2130968801,
			2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130969076,
			2130969198, 2130969212, 2130969216, 2130969653, 2130969688, 2130969696, 2130969708, 2130969863,
			2130969878 };
	public static final int[] STYLEABLE_30 = { 2130968772, 2130968793, 2130968794, 2130968795, 2130969683, 2130969721, 2130969722 };
	public static final int[] STYLEABLE_31 = { 2130969233, 2130969235, 2130969236 };
	public static final int[] STYLEABLE_32 = { 2130968814, 2130968817 };
	public static final int[] STYLEABLE_33 = { 2130968815, 2130969460, 2130969684 };
	public static final int[] STYLEABLE_34 = { 2130968829, 2130968830, 2130968831, 2130968936, 2130969090, 2130969091, 2130969092, 2130969093,
			2130969094, 2130969095, 2130969096, 2130969097, 2130969105, 2130969180, 2130969484, 2130969663,
			2130969665, 2130969762, 2130969908, 2130969910, 2130969911, 2130969919, 2130969922, 2130969926 };
	public static final int[] STYLEABLE_35 = { 2130969295, 2130969296 };
	public static final int[] STYLEABLE_36 = { 16843173, 16843551, 16844359, 2130968625, 2130969277 };
	public static final int[] STYLEABLE_37 = { 16843015, 2130968722, 2130968732, 2130968733 };
	public static final int[] STYLEABLE_38 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
			16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
			16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968632,
			2130968678, 2130968679, 2130968680, 2130968766, 2130968917, 2130968918, 2130969040, 2130969143,
			2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
			2130969152, 2130969153, 2130969154, 2130969155, 2130969157, 2130969158, 2130969159, 2130969160,
			2130969161, 2130969188, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302,
			2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310,
			2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318,
			2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326,
			2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
			2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342,
			2130969344, 2130969345, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354,
			2130969355, 2130969358, 2130969369, 2130969545, 2130969546, 2130969597, 2130969605, 2130969610,
			2130969623, 2130969624, 2130969625, 2130969952, 2130969954, 2130969956, 2130969988 };
	public static final int[] STYLEABLE_39 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
			16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
			16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968678, 2130968679, 2130968680,
			2130968766, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968914, 2130968917,
			2130968918, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149,
			2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969157, 2130969158,
			2130969159, 2130969160, 2130969161, 2130969188, 2130969288, 2130969297, 2130969298, 2130969299,
			2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
			2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
			2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323,
			2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331,
			2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339,
			2130969340, 2130969341, 2130969342, 2130969344, 2130969345, 2130969349, 2130969350, 2130969351,
			2130969352, 2130969353, 2130969354, 2130969355, 2130969358, 2130969363, 2130969369 };
	public static final int[] STYLEABLE_40 = { 2130968920, 2130969609 };
	/**
	 * Agrees with STYLEABLE_38 at positions 0 to 12. It then has two extra ids, 16843189 and
	 * 16843190, at 13 and 14. As a result, 16843551 is at position 13 in STYLEABLE_38 but at 15
	 * here, and every shared id after it is shifted by two between the arrays.
	 */
	public static final int[] STYLEABLE_41 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
			16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
			16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
			2130968629, 2130968632, 2130968678, 2130968679, 2130968680, 2130968766, 2130968913, 2130968917,
			2130968918, 2130969019, 2130969040, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147,
			2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155,
			2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969188, 2130969297, 2130969298,
			2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
			2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314,
			2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323,
			2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331,
			2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969339, 2130969340,
			2130969341, 2130969342, 2130969344, 2130969345, 2130969349, 2130969350, 2130969351, 2130969352,
			2130969353, 2130969354, 2130969355, 2130969358, 2130969369, 2130969545, 2130969546, 2130969597,
			2130969605, 2130969610, 2130969625, 2130969954, 2130969956 };
	public static final int[] STYLEABLE_42 = { 2130969276, 2130969760 };
	/**
	 * Starts with 16842931, the single id of STYLEABLE_2. STYLEABLE_68 and STYLEABLE_101 also
	 * start with it, so position 0 finds that id on all four arrays. Position 1 gives a different
	 * id on each of the other three and does not exist on STYLEABLE_2.
	 */
	public static final int[] STYLEABLE_43 = { 16842931, 2130969292, 2130969293, 2130969294, 2130969343, 2130969356, 2130969357 };
	public static final int[] STYLEABLE_44 = { 2130968640, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969002,
			2130969003, 2130969004, 2130969492 };
	public static final int[] STYLEABLE_45 = { 2130968637, 2130968638, 2130968677, 2130968837, 2130969045, 2130969184, 2130969732, 2130969884 };
	/**
	 * Single entry, 2130969060, which is the id STYLEABLE_1 holds at position 12. Here only
	 * position 0 reaches it.
	 */
	public static final int[] STYLEABLE_46 = { 2130969060 };
	public static final int[] STYLEABLE_47 = { 2130968828, 2130969060, 2130969098, 2130969099, 2130969198, 2130969708, 2130969713 };
	public static final int[] STYLEABLE_48 = { 2130968681, 2130968682 };
	public static final int[] STYLEABLE_49 = { 16842766, 2130968660, 2130968661, 2130968696, 2130969060, 2130969076, 2130969113, 2130969114,
			2130969198, 2130969210, 2130969482, 2130969620, 2130969653, 2130969688, 2130969696, 2130969708,
			2130969973 };
	/**
	 * Holds only the first id of STYLEABLE_48, 2130968681, so position 0 gives the same id on both
	 * arrays. Position 1 exists only on STYLEABLE_48, where it gives 2130968682.
	 */
	public static final int[] STYLEABLE_50 = { 2130968681 };
	public static final int[] STYLEABLE_51 = { 2130969265, 2130969383 };
	/**
	 * The seven ids here are consecutive numbers, so position p currently holds 2130969164 + p;
	 * for example, position 4 gives 2130969168. That arithmetic is a property of this array's
	 * present contents only, and any insertion or removal breaks it.
	 */
	public static final int[] STYLEABLE_52 = { 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170 };
	public static final int[] STYLEABLE_53 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969162, 2130969171, 2130969172, 2130969173,
			2130969962 };
	public static final int[] STYLEABLE_54 = { 16843017, 16843264, 2130969182 };
	/**
	 * 16842961 is at position 2 here but at 1 in STYLEABLE_56, which lacks 16842960. The two
	 * arrays agree only at position 0, where both hold 16842755.
	 */
	public static final int[] STYLEABLE_55 = { 16842755, 16842960, 16842961 };
	public static final int[] STYLEABLE_56 = { 16842755, 16842961 };
	public static final int[] STYLEABLE_57 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
			16844049, 16844050, 16844051 };
	public static final int[] STYLEABLE_58 = { 16843173, 16844052 };
	public static final int[] STYLEABLE_59 = { 2130968627, 2130968693, 2130968716, 2130968937, 2130968992, 2130969225, 2130969226, 2130969227,
			2130969228, 2130969577, 2130969655, 2130969657, 2130969658, 2130969996 };
	public static final int[] STYLEABLE_60 = { 2130969429, 2130969430, 2130969431, 2130969579, 2130969581, 2130969582, 2130969585 };
	public static final int[] STYLEABLE_61 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
			16843560, 16843770, 16843840, 2130968994, 2130969183, 2130969545, 2130969547, 2130969952, 2130969954,
			2130969956 };
	/**
	 * Shares its first 16 ids (positions 0 to 15) with STYLEABLE_64 and then differs. Here
	 * position 16 holds 2130969998, while STYLEABLE_64 puts 2130969997 there and 2130969998 at 17.
	 * Both arrays have 21 entries, so positions 16 to 20 are in range on either one but find
	 * different ids.
	 */
	public static final int[] STYLEABLE_62 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
			16843840, 2130968994, 2130969183, 2130969545, 2130969547, 2130969954, 2130969956, 2130969998,
			2130969999, 2130970000, 2130970001, 2130970002 };
	public static final int[] STYLEABLE_63 = { 2130968994, 2130969040, 2130969183, 2130969274, 2130969547, 2130969597, 2130969600, 2130969601,
			2130969602, 2130969603, 2130969723, 2130969954 };
	public static final int[] STYLEABLE_64 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
			16843840, 2130968994, 2130969183, 2130969545, 2130969547, 2130969954, 2130969956, 2130969997,
			2130969998, 2130969999, 2130970000, 2130970001 };
	public static final int[] STYLEABLE_65 = { 2130969183, 2130969547, 2130969548, 2130969549, 2130969569, 2130969571, 2130969572, 2130969958,
			2130969959, 2130969960, 2130969985, 2130969986, 2130969987 };
	public static final int[] STYLEABLE_66 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
			2130968678, 2130968679, 2130968680, 2130968766, 2130968917, 2130968918, 2130969188, 2130969297,
			2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305,
			2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313,
			2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321,
			2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329,
			2130969330, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338,
			2130969339, 2130969340, 2130969341, 2130969342, 2130969344, 2130969345, 2130969349, 2130969350,
			2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969358, 2130969369, 2130969481,
			2130969487, 2130969493, 2130969498 };
	public static final int[] STYLEABLE_67 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969024, 2130969032, 2130969488, 2130969707 };
	public static final int[] STYLEABLE_68 = { 16842931, 16842996, 16842997, 16843137 };
	public static final int[] STYLEABLE_69 = { 2130969229, 2130969234 };
	public static final int[] STYLEABLE_70 = { 16843436, 16843437 };
	public static final int[] STYLEABLE_71 = { 2130968653, 2130968654, 2130968655, 2130968656 };
	public static final int[] STYLEABLE_72 = { 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437 };
	public static final int[] STYLEABLE_73 = { 16843296, 16843916, 2130969716, 2130969717, 2130969718, 2130969719 };
	public static final int[] STYLEABLE_74 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968660, 2130968661, 2130968946,
			2130969060, 2130969211, 2130969213, 2130969214, 2130969215, 2130969217, 2130969218, 2130969653,
			2130969688, 2130969696, 2130969763, 2130969764, 2130969925 };
	public static final int[] STYLEABLE_75 = { 16842766, 2130968771, 2130969683, 2130969722 };
	public static final int[] STYLEABLE_76 = { 16843277, 2130969005, 2130969006, 2130969007, 2130969008, 2130969560, 2130969631, 2130970013,
			2130970014, 2130970015 };
	public static final int[] STYLEABLE_77 = { 16843191, 16843192, 16843193, 16843194, 2130969246, 2130969258, 2130969259, 2130969266,
			2130969267, 2130969271 };
	public static final int[] STYLEABLE_78 = { 16843237, 2130968749, 2130968773, 2130968775, 2130968776, 2130968777, 2130968778, 2130969653,
			2130969688, 2130969696, 2130969754, 2130969763, 2130969764 };
	public static final int[] STYLEABLE_79 = { 16843015, 2130968722, 2130968724, 2130968726, 2130968727, 2130968732, 2130968764, 2130968780,
			2130969077, 2130969084, 2130969975 };
	public static final int[] STYLEABLE_80 = { 2130969755, 2130969756 };
	public static final int[] STYLEABLE_81 = { 2130969025, 2130969030, 2130969031, 2130969033, 2130969282 };
	public static final int[] STYLEABLE_82 = { 2130968732, 2130969975 };
	/**
	 * 2130969688 and 2130969696 sit at positions 0 and 1 here. STYLEABLE_120 ends with the same
	 * pair at positions 8 and 9, and several other arrays contain them elsewhere, so the pair's
	 * position has to be looked up per array.
	 */
	public static final int[] STYLEABLE_83 = { 2130969688, 2130969696 };
	public static final int[] STYLEABLE_84 = { 2130969887, 2130969888, 2130969889, 2130969945, 2130969946, 2130969947 };
	public static final int[] STYLEABLE_85 = { 16843958, 16844159, 2130969381 };
	public static final int[] STYLEABLE_86 = { 16842804, 16844159, 2130969381 };
	public static final int[] STYLEABLE_87 = { 2130968816, 2130969275 };
	public static final int[] STYLEABLE_88 = { 2130969403, 2130969405, 2130969554, 2130969773, 2130969909 };
	public static final int[] STYLEABLE_89 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
	public static final int[] STYLEABLE_90 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
			16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968626, 2130968921,
			2130969217, 2130969218, 2130969567, 2130969702, 2130969933 };
	public static final int[] STYLEABLE_91 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969619, 2130969765 };
	public static final int[] STYLEABLE_92 = { 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504 };
	public static final int[] STYLEABLE_93 = { 2130968629, 2130968632, 2130969040, 2130969544, 2130969546, 2130969597, 2130969623, 2130969624,
			2130969625, 2130969954 };
	public static final int[] STYLEABLE_94 = { 2130969570, 2130969573 };
	public static final int[] STYLEABLE_95 = { 2130968635, 2130968993, 2130969288, 2130969505, 2130969545, 2130969709 };
	public static final int[] STYLEABLE_96 = { 2130969009, 2130969289 };
	public static final int[] STYLEABLE_97 = { 2130969815, 2130969816, 2130969817 };
	public static final int[] STYLEABLE_98 = { 16843093, 16843097, 16843173, 2130969428, 2130969688 };
	public static final int[] STYLEABLE_99 = { 2130968660, 2130969060, 2130969244, 2130969245, 2130969250, 2130969251, 2130969255, 2130969256,
			2130969257, 2130969269, 2130969270, 2130969271, 2130969280, 2130969489 };
	public static final int[] STYLEABLE_100 = { 2130969191, 2130969253, 2130969491, 2130969579, 2130969585 };
	public static final int[] STYLEABLE_101 = { 16842931, 16842964, 16842973, 16843039, 2130968700, 2130969030, 2130969031, 2130969051,
			2130969060, 2130969191, 2130969245, 2130969247, 2130969249, 2130969250, 2130969251, 2130969252,
			2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
			2130969268, 2130969271, 2130969272, 2130969489, 2130969688, 2130969696, 2130969766, 2130969767,
			2130969768, 2130969769, 2130969935 };
	public static final int[] STYLEABLE_102 = { 2130968811, 2130969814 };
	public static final int[] STYLEABLE_103 = { 2130968641, 2130969036, 2130969037, 2130969038, 2130969380, 2130969477, 2130969486, 2130969550,
			2130969558, 2130969575, 2130969654, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740,
			2130969937, 2130969938, 2130969939 };
	public static final int[] STYLEABLE_104 = { 16843126, 16843465, 2130969576 };
	public static final int[] STYLEABLE_105 = { 2130969751 };
	public static final int[] STYLEABLE_106 = { 16842972, 16843551, 2130969331, 2130969545, 2130969988 };
	/**
	 * Its only id, 2130969460, is at position 1 in STYLEABLE_33, so the same id is read with 0
	 * here and with 1 there.
	 */
	public static final int[] STYLEABLE_107 = { 2130969460 };
	public static final int[] STYLEABLE_108 = { 2130969495, 2130969980 };
	public static final int[] STYLEABLE_109 = { 2130969578, 2130969584 };
	public static final int[] STYLEABLE_110 = { 16842948, 16842987, 16842993, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122,
			2130969290, 2130969645, 2130969731, 2130969742 };
	public static final int[] STYLEABLE_111 = { 2130969239 };
	public static final int[] STYLEABLE_112 = { 2130968688 };
	public static final int[] STYLEABLE_113 = { 16842804, 16843087, 16843088, 2130969013, 2130969015, 2130969060, 2130969181, 2130969199,
			2130969554, 2130969763, 2130969764, 2130969907 };
	public static final int[] STYLEABLE_114 = { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968630, 2130968631,
			2130968644, 2130968818, 2130968911, 2130969014, 2130969187, 2130969191, 2130969199, 2130969219,
			2130969287, 2130969626, 2130969627, 2130969668, 2130969669, 2130969671, 2130969770, 2130969780,
			2130969974, 2130969989 };
	public static final int[] STYLEABLE_115 = { 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968947, 2130968948, 2130968949,
			2130968950, 2130968951 };
	public static final int[] STYLEABLE_116 = { 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130969688,
			2130969696, 2130969763, 2130969764 };
	public static final int[] STYLEABLE_117 = { 16843039, 16843040, 16843840, 2130968660, 2130968683, 2130968940, 2130969688, 2130969696 };
	public static final int[] STYLEABLE_118 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969189, 2130969190, 2130969278, 2130969279,
			2130969497, 2130969885, 2130969886, 2130969890, 2130969891, 2130969892, 2130969896, 2130969897,
			2130969898, 2130969902, 2130969903, 2130969904, 2130969941, 2130969942, 2130969943, 2130969948 };
	public static final int[] STYLEABLE_119 = { 2130969726, 2130969727, 2130969728 };
	public static final int[] STYLEABLE_120 = { 16843039, 2130968612, 2130968633, 2130968657, 2130968660, 2130968661, 2130969060, 2130969478,
			2130969688, 2130969696 };
	public static final int[] STYLEABLE_121 = { 16842930, 16843126, 16843131, 16843362, 2130969613 };
	public static final int[] STYLEABLE_122 = { 16842960, 2130968919 };
	/**
	 * Duplicates STYLEABLE_8 entry for entry. Editing only one of the two makes a position that
	 * used to give the same id on both give different ones.
	 */
	public static final int[] STYLEABLE_123 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
	/**
	 * Its one id, 16843161, is at position 1 in STYLEABLE_9 and at 0 in STYLEABLE_10, so at
	 * position 0 only STYLEABLE_10 agrees with this array.
	 */
	public static final int[] STYLEABLE_124 = { 16843161 };
	public static final int[] STYLEABLE_125 = { 2130969016 };
	public static final int[] STYLEABLE_126 = { 16843044, 16843045, 16843074, 2130969710, 2130969735, 2130969781, 2130969782, 2130969784,
			2130969893, 2130969894, 2130969895, 2130969940, 2130969950, 2130969951 };
	/**
	 * 2130969975 is the only entry. The same id is at position 1 in STYLEABLE_82 and at position
	 * 10 in STYLEABLE_79.
	 */
	public static final int[] STYLEABLE_127 = { 2130969975 };
	public static final int[] STYLEABLE_128 = { 16842754, 16842994, 16843087 };
	public static final int[] STYLEABLE_129 = { 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792,
			2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800,
			2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969808, 2130969809,
			2130969811, 2130969812, 2130969813 };
	public static final int[] STYLEABLE_130 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
			16843108, 16843692, 16844165, 2130969163, 2130969172, 2130969818, 2130969873 };
	public static final int[] STYLEABLE_131 = { 2130969868 };
	public static final int[] STYLEABLE_132 = { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968705, 2130968706,
			2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714,
			2130968715, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130969066,
			2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969078,
			2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969085, 2130969086, 2130969089,
			2130969193, 2130969194, 2130969195, 2130969196, 2130969202, 2130969203, 2130969204, 2130969205,
			2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969606, 2130969607, 2130969608,
			2130969616, 2130969617, 2130969618, 2130969688, 2130969696, 2130969744, 2130969745, 2130969746,
			2130969747, 2130969748, 2130969749, 2130969750, 2130969777, 2130969778, 2130969779 };
	public static final int[] STYLEABLE_133 = { 16842804, 2130969074, 2130969075 };
	public static final int[] STYLEABLE_134 = { 16842927, 16843072, 2130968723, 2130968826, 2130968827, 2130968922, 2130968923, 2130968924,
			2130968925, 2130968926, 2130968927, 2130969402, 2130969404, 2130969479, 2130969489, 2130969552,
			2130969553, 2130969613, 2130969772, 2130969774, 2130969775, 2130969908, 2130969912, 2130969913,
			2130969914, 2130969915, 2130969916, 2130969917, 2130969920, 2130969921 };
	public static final int[] STYLEABLE_135 = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968660 };
	public static final int[] STYLEABLE_136 = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
			16843770, 16843840, 2130969952 };
	public static final int[] STYLEABLE_137 = { 16842960, 2130968650, 2130968915, 2130968916, 2130969055, 2130969289, 2130969542, 2130969597,
			2130969743, 2130969953, 2130969955 };
	public static final int[] STYLEABLE_138 = { 2130968919, 2130969640, 2130969641, 2130969642, 2130969643 };
	public static final int[] STYLEABLE_139 = { 16842752, 16842970, 2130969580, 2130969583, 2130969883 };
	public static final int[] STYLEABLE_140 = { 16842964, 2130968660, 2130968661 };
	/**
	 * Holds 16842948 alone. That id is the first entry of STYLEABLE_38, STYLEABLE_39,
	 * STYLEABLE_41, STYLEABLE_66 and STYLEABLE_110, but the second, at position 1, of
	 * STYLEABLE_67.
	 */
	public static final int[] STYLEABLE_141 = { 16842948 };
	/**
	 * Three entries, so the positions run from 0 to 2, with 16842960 first. That id is also first
	 * in STYLEABLE_9, STYLEABLE_122 and STYLEABLE_137, but second in STYLEABLE_38 and
	 * STYLEABLE_55, so a position is only meaningful for the one array it is used with.
	 */
	public static final int[] STYLEABLE_142 = { 16842960, 16842994, 16842995 };
}
