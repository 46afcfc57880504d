/*
 * Builds fifteen text styles in the constructor, each a copy of one base style with its own size,
 * line height, letter spacing and font style, and points fifteen emphasized fields at those same
 * objects. Instances come only from the single no-argument constructor and every field is final,
 * so each emphasized field always holds the same object as its regular counterpart. equals,
 * hashCode and toString all walk the thirty fields in one fixed order, so a new field has to be
 * added to all three. Only displayLarge gets a negated letter spacing, built with the packed
 * value's unit bits.
 */
package unnamed;

public final class Typography {
   /**
    * Regular styles in the display, headline, title, body and label groups, each in Large, Medium
    * and Small; every one is a copy built in the constructor.
    */
   public final FontFamily displayLarge;
   public final FontFamily displayMedium;
   public final FontFamily displaySmall;
   public final FontFamily headlineLarge;
   public final FontFamily headlineMedium;
   public final FontFamily headlineSmall;
   public final FontFamily titleLarge;
   public final FontFamily titleMedium;
   public final FontFamily titleSmall;
   public final FontFamily bodyLarge;
   public final FontFamily bodyMedium;
   public final FontFamily bodySmall;
   public final FontFamily labelLarge;
   public final FontFamily labelMedium;
   public final FontFamily labelSmall;
   /**
    * Emphasized styles. The constructor gives each one the same object as the matching regular
    * field, so they hold no values of their own.
    */
   public final FontFamily displayLargeEmphasized;
   public final FontFamily displayMediumEmphasized;
   public final FontFamily displaySmallEmphasized;
   public final FontFamily headlineLargeEmphasized;
   public final FontFamily headlineMediumEmphasized;
   public final FontFamily headlineSmallEmphasized;
   public final FontFamily titleLargeEmphasized;
   public final FontFamily titleMediumEmphasized;
   public final FontFamily titleSmallEmphasized;
   public final FontFamily bodyLargeEmphasized;
   public final FontFamily bodyMediumEmphasized;
   public final FontFamily bodySmallEmphasized;
   public final FontFamily labelLargeEmphasized;
   public final FontFamily labelMediumEmphasized;
   public final FontFamily labelSmallEmphasized;

   /**
    * Every style is built into a local before any field is assigned, so each field is written
    * exactly once and the emphasized fields can copy the regular ones at the end.
    */
   public Typography() {
      // Every style below is FontFamily.copy of this base with five values changed. The 0L, the
      // null and 16645977 are passed the same way to all fifteen copies.
      FontFamily base = DefaultConstraints.DEFAULT_CONSTRAINTS;
      PkgDbMaintenance handler = NavigationCallback.DEFAULT_HANDLER;
      // getClass acts as a null check here: it throws NullPointerException if DEFAULT_HANDLER is
      // null. Because handler is never reassigned, the later repeats of this call cannot fail once
      // this one passes.
      handler.getClass();
      // NORMAL is shared by the display, headline and body styles and by titleLarge; titleMedium,
      // titleSmall and the labels use MEDIUM instead.
      FontStyle style = FontStyle.NORMAL;
      // displayLarge uses size 57.
      long fontSize = Sizes.fromInt(57);
      // The line height of 64 is 7 above the size, the same gap used by displayMedium.
      long lineHeight = Sizes.fromDouble(64.0D);
      // This 0.2 spacing is not used as is; it is negated below before displayLarge is built.
      long letterSpacing = Sizes.fromDouble(0.2D);
      BitFlags2[] unitTypes = Masks.UNIT_TYPES;
      // keep only the unit-type bits of the packed value
      long unitType = 0xff00000000L & letterSpacing;
      // A packed spacing with none of these bits set counts as unspecified. Negating it is
      // reported through Preconditions.fail with the message below.
      if (unitType == 0L) {
         Preconditions.fail("Cannot perform operation for Unspecified type.");
      }

      // Reads the float out of the packed spacing, flips its sign and packs it again with the same
      // unit bits, so 0.2 becomes -0.2 in the original's unit.
      long negatedSpacing = Sizes.pack(-Masks.floatValue(letterSpacing), unitType);
      // One weight serves all fifteen styles; only size, font style, spacing and line height
      // differ between them.
      FontWeight weight = FontWeights.DEFAULT;
      // Only this copy receives the negated spacing; every later style passes its spacing
      // unchanged.
      FontFamily displayLarge = FontFamily.copy(base, 0L, fontSize, style, weight, negatedSpacing, lineHeight, null, 16645977);
      handler.getClass();
      // displayMedium has size 45, line height 52 and spacing 0.
      fontSize = Sizes.fromInt(45);
      lineHeight = Sizes.fromDouble(52.0D);
      // Zero spacing still goes through Sizes.fromDouble like every other spacing, instead of
      // being written as a literal long.
      letterSpacing = Sizes.fromDouble(0.0D);
      FontFamily displayMedium = FontFamily.copy(base, 0L, fontSize, style, weight, letterSpacing, lineHeight, null, 16645977);
      handler.getClass();
      // displaySmall has size 36, line height 44 and spacing 0, so its gap widens to 8.
      fontSize = Sizes.fromInt(36);
      lineHeight = Sizes.fromDouble(44.0D);
      letterSpacing = Sizes.fromDouble(0.0D);
      FontFamily displaySmall = FontFamily.copy(base, 0L, fontSize, style, weight, letterSpacing, lineHeight, null, 16645977);
      handler.getClass();
      // headlineLarge has size 32, line height 40 and spacing 0; all three headline styles keep
      // line height 8 above size.
      fontSize = Sizes.fromInt(32);
      lineHeight = Sizes.fromDouble(40.0D);
      letterSpacing = Sizes.fromDouble(0.0D);
      FontFamily headlineLarge = FontFamily.copy(base, 0L, fontSize, style, weight, letterSpacing, lineHeight, null, 16645977);
      handler.getClass();
      // headlineMedium has size 28, line height 36 and spacing 0.
      fontSize = Sizes.fromInt(28);
      lineHeight = Sizes.fromDouble(36.0D);
      letterSpacing = Sizes.fromDouble(0.0D);
      FontFamily headlineMedium = FontFamily.copy(base, 0L, fontSize, style, weight, letterSpacing, lineHeight, null, 16645977);
      handler.getClass();
      // headlineSmall has size 24, line height 32 and spacing 0.
      fontSize = Sizes.fromInt(24);
      lineHeight = Sizes.fromDouble(32.0D);
      letterSpacing = Sizes.fromDouble(0.0D);
      FontFamily headlineSmall = FontFamily.copy(base, 0L, fontSize, style, weight, letterSpacing, lineHeight, null, 16645977);
      handler.getClass();
      // titleLarge has size 22, line height 28 and spacing 0, and is the last style to use NORMAL
      // before the title group switches.
      fontSize = Sizes.fromInt(22);
      lineHeight = Sizes.fromDouble(28.0D);
      letterSpacing = Sizes.fromDouble(0.0D);
      FontFamily titleLarge = FontFamily.copy(base, 0L, fontSize, style, weight, letterSpacing, lineHeight, null, 16645977);
      handler.getClass();
      // From here on the title and label styles use MEDIUM, while the body styles return to
      // NORMAL.
      FontStyle mediumStyle = FontStyle.MEDIUM;
      // titleMedium has size 16, line height 24 and spacing 0.2.
      fontSize = Sizes.fromInt(16);
      lineHeight = Sizes.fromDouble(24.0D);
      letterSpacing = Sizes.fromDouble(0.2D);
      FontFamily titleMedium = FontFamily.copy(base, 0L, fontSize, mediumStyle, weight, letterSpacing, lineHeight, null, 16645977);
      handler.getClass();
      // titleSmall has size 14, line height 20 and spacing 0.1.
      fontSize = Sizes.fromInt(14);
      lineHeight = Sizes.fromDouble(20.0D);
      letterSpacing = Sizes.fromDouble(0.1D);
      FontFamily titleSmall = FontFamily.copy(base, 0L, fontSize, mediumStyle, weight, letterSpacing, lineHeight, null, 16645977);
      handler.getClass();
      // bodyLarge has the same size 16 and line height 24 as titleMedium, but uses NORMAL and 0.5
      // spacing, so the two copies get different inputs.
      fontSize = Sizes.fromInt(16);
      lineHeight = Sizes.fromDouble(24.0D);
      letterSpacing = Sizes.fromDouble(0.5D);
      FontFamily bodyLarge = FontFamily.copy(base, 0L, fontSize, style, weight, letterSpacing, lineHeight, null, 16645977);
      handler.getClass();
      // bodyMedium has size 14, line height 20 and spacing 0.2, matching titleSmall's size and
      // height but not its style or spacing.
      fontSize = Sizes.fromInt(14);
      lineHeight = Sizes.fromDouble(20.0D);
      letterSpacing = Sizes.fromDouble(0.2D);
      FontFamily bodyMedium = FontFamily.copy(base, 0L, fontSize, style, weight, letterSpacing, lineHeight, null, 16645977);
      handler.getClass();
      // bodySmall has size 12, line height 16 and spacing 0.4.
      fontSize = Sizes.fromInt(12);
      lineHeight = Sizes.fromDouble(16.0D);
      letterSpacing = Sizes.fromDouble(0.4D);
      FontFamily bodySmall = FontFamily.copy(base, 0L, fontSize, style, weight, letterSpacing, lineHeight, null, 16645977);
      handler.getClass();
      // labelLarge repeats titleSmall's inputs exactly (size 14, line height 20, spacing 0.1,
      // MEDIUM), so both copies are built from the same values.
      fontSize = Sizes.fromInt(14);
      lineHeight = Sizes.fromDouble(20.0D);
      letterSpacing = Sizes.fromDouble(0.1D);
      FontFamily labelLarge = FontFamily.copy(base, 0L, fontSize, mediumStyle, weight, letterSpacing, lineHeight, null, 16645977);
      handler.getClass();
      // labelMedium has size 12, line height 16 and spacing 0.5; only style and spacing set it
      // apart from bodySmall.
      fontSize = Sizes.fromInt(12);
      lineHeight = Sizes.fromDouble(16.0D);
      letterSpacing = Sizes.fromDouble(0.5D);
      FontFamily labelMedium = FontFamily.copy(base, 0L, fontSize, mediumStyle, weight, letterSpacing, lineHeight, null, 16645977);
      handler.getClass();
      // labelSmall has size 11 but keeps line height 16 and spacing 0.5, so it differs from
      // labelMedium only in size.
      fontSize = Sizes.fromInt(11);
      lineHeight = Sizes.fromDouble(16.0D);
      letterSpacing = Sizes.fromDouble(0.5D);
      FontFamily labelSmall = FontFamily.copy(base, 0L, fontSize, mediumStyle, weight, letterSpacing, lineHeight, null, 16645977);
      // The fields are assigned only after all fifteen copies exist, in declaration order.
      this.displayLarge = displayLarge;
      this.displayMedium = displayMedium;
      this.displaySmall = displaySmall;
      this.headlineLarge = headlineLarge;
      this.headlineMedium = headlineMedium;
      this.headlineSmall = headlineSmall;
      this.titleLarge = titleLarge;
      this.titleMedium = titleMedium;
      this.titleSmall = titleSmall;
      this.bodyLarge = bodyLarge;
      this.bodyMedium = bodyMedium;
      this.bodySmall = bodySmall;
      this.labelLarge = labelLarge;
      this.labelMedium = labelMedium;
      this.labelSmall = labelSmall;
      // the emphasized styles share the regular ones
      this.displayLargeEmphasized = this.displayLarge;
      this.displayMediumEmphasized = this.displayMedium;
      this.displaySmallEmphasized = this.displaySmall;
      this.headlineLargeEmphasized = this.headlineLarge;
      this.headlineMediumEmphasized = this.headlineMedium;
      this.headlineSmallEmphasized = this.headlineSmall;
      this.titleLargeEmphasized = this.titleLarge;
      this.titleMediumEmphasized = this.titleMedium;
      this.titleSmallEmphasized = this.titleSmall;
      this.bodyLargeEmphasized = this.bodyLarge;
      this.bodyMediumEmphasized = this.bodyMedium;
      this.bodySmallEmphasized = this.bodySmall;
      this.labelLargeEmphasized = this.labelLarge;
      this.labelMediumEmphasized = this.labelMedium;
      // After this the emphasized half mirrors the regular half exactly, yet equals, hashCode and
      // toString still treat it as fifteen separate fields.
      this.labelSmallEmphasized = this.labelSmall;
   }

   /**
    * Compares the thirty fields one by one with Equality.areEqual, in declaration order, and
    * returns false at the first mismatch; a differing displayLarge stops the walk after one
    * comparison.
    */
   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof Typography)) {
         return false;
      } else {
         Typography other = (Typography)o;
         FontFamily otherDisplayLarge = other.displayLarge;
         boolean same = Equality.areEqual(this.displayLarge, otherDisplayLarge);
         if (!same) {
            return false;
         } else {
            same = Equality.areEqual(this.displayMedium, other.displayMedium);
            if (!same) {
               return false;
            } else {
               same = Equality.areEqual(this.displaySmall, other.displaySmall);
               if (!same) {
                  return false;
               } else {
                  same = Equality.areEqual(this.headlineLarge, other.headlineLarge);
                  if (!same) {
                     return false;
                  } else {
                     same = Equality.areEqual(this.headlineMedium, other.headlineMedium);
                     if (!same) {
                        return false;
                     } else {
                        same = Equality.areEqual(this.headlineSmall, other.headlineSmall);
                        if (!same) {
                           return false;
                        } else {
                           same = Equality.areEqual(this.titleLarge, other.titleLarge);
                           if (!same) {
                              return false;
                           } else {
                              same = Equality.areEqual(this.titleMedium, other.titleMedium);
                              if (!same) {
                                 return false;
                              } else {
                                 same = Equality.areEqual(this.titleSmall, other.titleSmall);
                                 if (!same) {
                                    return false;
                                 } else {
                                    same = Equality.areEqual(this.bodyLarge, other.bodyLarge);
                                    if (!same) {
                                       return false;
                                    } else {
                                       same = Equality.areEqual(this.bodyMedium, other.bodyMedium);
                                       if (!same) {
                                          return false;
                                       } else {
                                          same = Equality.areEqual(this.bodySmall, other.bodySmall);
                                          if (!same) {
                                             return false;
                                          } else {
                                             same = Equality.areEqual(this.labelLarge, other.labelLarge);
                                             if (!same) {
                                                return false;
                                             } else {
                                                same = Equality.areEqual(this.labelMedium, other.labelMedium);
                                                if (!same) {
                                                   return false;
                                                } else {
                                                   same = Equality.areEqual(this.labelSmall, other.labelSmall);
                                                   if (!same) {
                                                      return false;
                                                   } else {
                                                      // For instances built by this constructor, the
                                                      // emphasized checks repeat the regular ones on the
                                                      // same objects, so they give the same answers as the
                                                      // first fifteen.
                                                      same = Equality.areEqual(this.displayLargeEmphasized, other.displayLargeEmphasized);
                                                      if (!same) {
                                                         return false;
                                                      } else {
                                                         same = Equality.areEqual(this.displayMediumEmphasized, other.displayMediumEmphasized);
                                                         if (!same) {
                                                            return false;
                                                         } else {
                                                            same = Equality.areEqual(this.displaySmallEmphasized, other.displaySmallEmphasized);
                                                            if (!same) {
                                                               return false;
                                                            } else {
                                                               same = Equality.areEqual(this.headlineLargeEmphasized, other.headlineLargeEmphasized);
                                                               if (!same) {
                                                                  return false;
                                                               } else {
                                                                  same = Equality.areEqual(this.headlineMediumEmphasized, other.headlineMediumEmphasized);
                                                                  if (!same) {
                                                                     return false;
                                                                  } else {
                                                                     same = Equality.areEqual(this.headlineSmallEmphasized, other.headlineSmallEmphasized);
                                                                     if (!same) {
                                                                        return false;
                                                                     } else {
                                                                        same = Equality.areEqual(this.titleLargeEmphasized, other.titleLargeEmphasized);
                                                                        if (!same) {
                                                                           return false;
                                                                        } else {
                                                                           same = Equality.areEqual(this.titleMediumEmphasized, other.titleMediumEmphasized);
                                                                           if (!same) {
                                                                              return false;
                                                                           } else {
                                                                              same = Equality.areEqual(this.titleSmallEmphasized, other.titleSmallEmphasized);
                                                                              if (!same) {
                                                                                 return false;
                                                                              } else {
                                                                                 same = Equality.areEqual(this.bodyLargeEmphasized, other.bodyLargeEmphasized);
                                                                                 if (!same) {
                                                                                    return false;
                                                                                 } else {
                                                                                    same = Equality.areEqual(this.bodyMediumEmphasized, other.bodyMediumEmphasized);
                                                                                    if (!same) {
                                                                                       return false;
                                                                                    } else {
                                                                                       same = Equality.areEqual(this.bodySmallEmphasized, other.bodySmallEmphasized);
                                                                                       if (!same) {
                                                                                          return false;
                                                                                       } else {
                                                                                          same = Equality.areEqual(this.labelLargeEmphasized, other.labelLargeEmphasized);
                                                                                          if (!same) {
                                                                                             return false;
                                                                                          } else {
                                                                                             same = Equality.areEqual(this.labelMediumEmphasized, other.labelMediumEmphasized);
                                                                                             if (!same) {
                                                                                                return false;
                                                                                             } else {
                                                                                                same = Equality.areEqual(this.labelSmallEmphasized, other.labelSmallEmphasized);
                                                                                                // The last comparison's result is returned directly,
                                                                                                // so true here means all thirty fields matched.
                                                                                                return same;
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Folds the thirty field hashes in the same order as equals, starting from displayLarge's hash
    * times 31 and ending by adding labelSmallEmphasized's hash. Objects equal under equals
    * therefore hash alike, as long as each FontFamily's hashCode agrees with its own equals.
    */
   @Override
   public final int hashCode() {
      // hashCode is called on displayLarge directly, so a null there throws NullPointerException;
      // how the middle fields handle null is up to HashUtils.combine.
      int hash = this.displayLarge.hashCode() * 31;
      // HashUtils.combine takes the next field, the running hash and the factor 31, and is called
      // once for each field between the first and the last.
      hash = HashUtils.combine(this.displayMedium, hash, 31);
      hash = HashUtils.combine(this.displaySmall, hash, 31);
      hash = HashUtils.combine(this.headlineLarge, hash, 31);
      hash = HashUtils.combine(this.headlineMedium, hash, 31);
      hash = HashUtils.combine(this.headlineSmall, hash, 31);
      hash = HashUtils.combine(this.titleLarge, hash, 31);
      hash = HashUtils.combine(this.titleMedium, hash, 31);
      hash = HashUtils.combine(this.titleSmall, hash, 31);
      hash = HashUtils.combine(this.bodyLarge, hash, 31);
      hash = HashUtils.combine(this.bodyMedium, hash, 31);
      hash = HashUtils.combine(this.bodySmall, hash, 31);
      hash = HashUtils.combine(this.labelLarge, hash, 31);
      hash = HashUtils.combine(this.labelMedium, hash, 31);
      hash = HashUtils.combine(this.labelSmall, hash, 31);
      // The emphasized fields feed in the same objects as the regular ones, so each style's hash
      // enters the fold twice.
      hash = HashUtils.combine(this.displayLargeEmphasized, hash, 31);
      hash = HashUtils.combine(this.displayMediumEmphasized, hash, 31);
      hash = HashUtils.combine(this.displaySmallEmphasized, hash, 31);
      hash = HashUtils.combine(this.headlineLargeEmphasized, hash, 31);
      hash = HashUtils.combine(this.headlineMediumEmphasized, hash, 31);
      hash = HashUtils.combine(this.headlineSmallEmphasized, hash, 31);
      hash = HashUtils.combine(this.titleLargeEmphasized, hash, 31);
      hash = HashUtils.combine(this.titleMediumEmphasized, hash, 31);
      hash = HashUtils.combine(this.titleSmallEmphasized, hash, 31);
      hash = HashUtils.combine(this.bodyLargeEmphasized, hash, 31);
      hash = HashUtils.combine(this.bodyMediumEmphasized, hash, 31);
      hash = HashUtils.combine(this.bodySmallEmphasized, hash, 31);
      hash = HashUtils.combine(this.labelLargeEmphasized, hash, 31);
      hash = HashUtils.combine(this.labelMediumEmphasized, hash, 31);
      // The last field is added without a multiplier, and like the first it is dereferenced
      // directly, so a null here also throws.
      return hash + this.labelSmallEmphasized.hashCode();
   }

   /**
    * Copies every field to a local, then appends each one after its name in the same order as
    * equals, giving Typography(displayLarge=..., ..., labelSmallEmphasized=...). Each value
    * appears in its own toString form, and a null field prints as null.
    */
   @Override
   public final String toString() {
      FontFamily displayLarge = this.displayLarge;
      FontFamily displayMedium = this.displayMedium;
      FontFamily displaySmall = this.displaySmall;
      FontFamily headlineLarge = this.headlineLarge;
      FontFamily headlineMedium = this.headlineMedium;
      FontFamily headlineSmall = this.headlineSmall;
      FontFamily titleLarge = this.titleLarge;
      FontFamily titleMedium = this.titleMedium;
      FontFamily titleSmall = this.titleSmall;
      FontFamily bodyLarge = this.bodyLarge;
      FontFamily bodyMedium = this.bodyMedium;
      FontFamily bodySmall = this.bodySmall;
      FontFamily labelLarge = this.labelLarge;
      FontFamily labelMedium = this.labelMedium;
      FontFamily labelSmall = this.labelSmall;
      FontFamily displayLargeEmphasized = this.displayLargeEmphasized;
      FontFamily displayMediumEmphasized = this.displayMediumEmphasized;
      FontFamily displaySmallEmphasized = this.displaySmallEmphasized;
      FontFamily headlineLargeEmphasized = this.headlineLargeEmphasized;
      FontFamily headlineMediumEmphasized = this.headlineMediumEmphasized;
      FontFamily headlineSmallEmphasized = this.headlineSmallEmphasized;
      FontFamily titleLargeEmphasized = this.titleLargeEmphasized;
      FontFamily titleMediumEmphasized = this.titleMediumEmphasized;
      FontFamily titleSmallEmphasized = this.titleSmallEmphasized;
      FontFamily bodyLargeEmphasized = this.bodyLargeEmphasized;
      FontFamily bodyMediumEmphasized = this.bodyMediumEmphasized;
      FontFamily bodySmallEmphasized = this.bodySmallEmphasized;
      FontFamily labelLargeEmphasized = this.labelLargeEmphasized;
      FontFamily labelMediumEmphasized = this.labelMediumEmphasized;
      FontFamily labelSmallEmphasized = this.labelSmallEmphasized;
      // The builder starts at its default capacity and grows as the thirty values are appended.
      StringBuilder builder = new StringBuilder();
      builder.append("Typography(displayLarge=");
      builder.append(displayLarge);
      builder.append(", displayMedium=");
      builder.append(displayMedium);
      builder.append(",displaySmall=");
      builder.append(displaySmall);
      builder.append(", headlineLarge=");
      builder.append(headlineLarge);
      builder.append(", headlineMedium=");
      builder.append(headlineMedium);
      builder.append(", headlineSmall=");
      builder.append(headlineSmall);
      builder.append(", titleLarge=");
      builder.append(titleLarge);
      builder.append(", titleMedium=");
      builder.append(titleMedium);
      builder.append(", titleSmall=");
      builder.append(titleSmall);
      builder.append(", bodyLarge=");
      builder.append(bodyLarge);
      builder.append(", bodyMedium=");
      builder.append(bodyMedium);
      builder.append(", bodySmall=");
      builder.append(bodySmall);
      builder.append(", labelLarge=");
      builder.append(labelLarge);
      builder.append(", labelMedium=");
      builder.append(labelMedium);
      builder.append(", labelSmall=");
      builder.append(labelSmall);
      // The emphasized entries print the same text as their regular counterparts, since they hold
      // the same objects.
      builder.append(", displayLargeEmphasized=");
      builder.append(displayLargeEmphasized);
      builder.append(", displayMediumEmphasized=");
      builder.append(displayMediumEmphasized);
      builder.append(", displaySmallEmphasized=");
      builder.append(displaySmallEmphasized);
      builder.append(", headlineLargeEmphasized=");
      builder.append(headlineLargeEmphasized);
      builder.append(", headlineMediumEmphasized=");
      builder.append(headlineMediumEmphasized);
      builder.append(", headlineSmallEmphasized=");
      builder.append(headlineSmallEmphasized);
      builder.append(", titleLargeEmphasized=");
      builder.append(titleLargeEmphasized);
      builder.append(", titleMediumEmphasized=");
      builder.append(titleMediumEmphasized);
      builder.append(", titleSmallEmphasized=");
      builder.append(titleSmallEmphasized);
      builder.append(", bodyLargeEmphasized=");
      builder.append(bodyLargeEmphasized);
      builder.append(", bodyMediumEmphasized=");
      builder.append(bodyMediumEmphasized);
      builder.append(", bodySmallEmphasized=");
      builder.append(bodySmallEmphasized);
      builder.append(", labelLargeEmphasized=");
      builder.append(labelLargeEmphasized);
      builder.append(", labelMediumEmphasized=");
      builder.append(labelMediumEmphasized);
      builder.append(", labelSmallEmphasized=");
      builder.append(labelSmallEmphasized);
      // The closing parenthesis ends the text; no separator follows the last field.
      builder.append(")");
      return builder.toString();
   }
}
