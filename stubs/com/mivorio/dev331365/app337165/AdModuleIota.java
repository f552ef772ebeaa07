// Stand-in for an ad network module, whose SDK is not rebuilt here: an empty panel that never shows (NullAdPanel).
package com.mivorio.dev331365.app337165;

final class AdModuleIota extends NullAdPanel {
}
