{
 "News": [
  {
   "global-btn-title": "Global 1",
   "global-btn-description": "Global button 1.",
   "global-btn-image-sml": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/global1-sml.png",
   "global-btn-image": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/global1-big.png"
  },
  {
   "global-btn-title": "Global 2",
   "global-btn-description": "Global button 2.",
   "global-btn-image-sml": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/global2-sml.png",
   "global-btn-image": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/global2-big.png"
  },
  {
   "global-btn-title": "Global 3",
   "global-btn-description": "Global button 3.",
   "global-btn-image-sml": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/global3-sml.png",
   "global-btn-image": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/global3-big.png"
  },
  {
   "global-btn-title": "Global 4",
   "global-btn-description": "Global button 4.",
   "global-btn-image-sml": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/global4-sml.png",
   "global-btn-image": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/global4-big.png"
  }
 ]
}
