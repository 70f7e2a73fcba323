/** One Robolectric sandbox for every test (the servers' stand-in binds its port once), drawing real pixels. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.torrerio.pre5;

import org.robolectric.annotation.GraphicsMode;
