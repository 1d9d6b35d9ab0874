// Stand-in entity type of the ad library (see Libs): empty, as nothing in the app reads it.
package com.quamevo.libs.sdk

class SdkPar
