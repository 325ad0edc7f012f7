package com.selmebex.dingbaoxin.di
